#!/bin/bash
# Generates the protobuf nano classes (VCProto, ControlCenter, BackUp) from src/main/proto with
# protoc 3.5.1, the last release with --javanano_out. The exe comes from Maven Central
# (com.google.protobuf:protoc:3.5.1:exe:linux-x86_64 / linux-aarch_64), copied by the pom.
# Usage: tools/protoc.sh <project dir> <build dir>
set -e
B=$(cd "$1" && pwd); T=$2; mkdir -p "$T"; T=$(cd "$T" && pwd)
P="$T/protoc/protoc.exe"
chmod +x "$P"
rm -rf "$T/generated-sources/proto"; mkdir -p "$T/generated-sources/proto"
"$P" -I"$B/src/main/proto" --javanano_out=parcelable_messages=true:"$T/generated-sources/proto" "$B"/src/main/proto/*.proto
