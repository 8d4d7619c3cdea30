#!/bin/bash
# Starts the stand-in XMPP server on loopback: Debian's prosody (installed by .ci/run, not here) with
# the app's accounts, and the app's custom services as XEP-0114 components (Components.java).
# usage: stubs/server/xmpp/start.sh   (stop: kill $(cat $XMPP_RUN_DIR/*.pid); needs prosody and a JDK)
# Settings: XMPP_RUN_DIR (default /tmp/livchat-xmpp), XMPP_DOMAIN (localhost), XMPP_PORT (5222),
# XMPP_COMPONENT_PORT (5347), XMPP_UPLOAD_PORT (5281).
set -e
HERE=$(cd "$(dirname "$0")" && pwd)
RUN=${XMPP_RUN_DIR:-/tmp/livchat-xmpp}
DOMAIN=${XMPP_DOMAIN:-localhost}
PORT=${XMPP_PORT:-5222}
CPORT=${XMPP_COMPONENT_PORT:-5347}
SECRET=${XMPP_COMPONENT_SECRET:-livchat-components}
mkdir -p "$RUN/data"
sed -e "s#@RUN@#$RUN#g; s#@DOMAIN@#$DOMAIN#g; s#@C2S_PORT@#$PORT#g; s#@COMPONENT_PORT@#$CPORT#g; s#@SECRET@#$SECRET#g" \
    "$HERE/prosody.cfg.lua" > "$RUN/prosody.cfg.lua"
# running PIDFILE WORD: the pid in the file is alive and is that program (pids are reused soon)
running() { [ -f "$1" ] && grep -qa "$2" "/proc/$(cat "$1")/cmdline" 2>/dev/null; }
if running "$RUN/prosody.pid" prosody; then
  echo "prosody already running"
else
  nohup prosody --config "$RUN/prosody.cfg.lua" -F > "$RUN/prosody.out" 2>&1 &
  echo $! > "$RUN/prosody.pid"
fi
for i in $(seq 1 150); do (echo > /dev/tcp/127.0.0.1/$CPORT) 2>/dev/null && break; sleep 0.2; done
(echo > /dev/tcp/127.0.0.1/$CPORT) 2>/dev/null || { echo "prosody did not start"; tail "$RUN/prosody.out"; exit 1; }
if running "$RUN/components.pid" stubs.server.xmpp.Components; then
  echo "components already running"
else
  mkdir -p "$RUN/classes"
  javac -d "$RUN/classes" "$HERE/Components.java"
  nohup java -cp "$RUN/classes" stubs.server.xmpp.Components "$DOMAIN" 127.0.0.1 "$CPORT" "$SECRET" "${XMPP_UPLOAD_PORT:-5281}" \
      > "$RUN/components.out" 2>&1 &
  echo $! > "$RUN/components.pid"
  for i in $(seq 1 150); do grep -q "components up" "$RUN/components.out" 2>/dev/null && break; sleep 0.2; done
  grep -q "components up" "$RUN/components.out" || { echo "components did not start"; tail "$RUN/components.out"; exit 1; }
fi
echo "XMPP stand-in on 127.0.0.1:$PORT, domain $DOMAIN, run folder $RUN"
