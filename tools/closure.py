#!/usr/bin/env python3
"""Computes which main sources compile together and writes the rest into pom.xml's compiler excludes.

Run after an aapt pass (target/generated-sources/r). javac compiles every candidate; files with errors are left out and
the rest is compiled again, until what is left compiles. Kotlin files stay listed by hand in the pom.
Usage: tools/closure.py [libclasses dir] [jar class path file]
"""
import os, re, subprocess, sys, tempfile, collections

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
libs = sys.argv[1] if len(sys.argv) > 1 else "target/classes"
cp = open(sys.argv[2]).read().strip() if len(sys.argv) > 2 else ""
roots = ["src/main/java", "stubs"]
files = sorted(os.path.join(d, f) for r in roots if os.path.isdir(r) for d, _, fs in os.walk(r) for f in fs if f.endswith(".java"))
rfiles = [os.path.join(d, f) for g in ("r", "proto") for d, _, fs in os.walk("target/generated-sources/" + g) for f in fs if f.endswith(".java")]
KC = ":".join(os.path.expanduser("~/.m2/repository/org/jetbrains/" + j) for j in [
    "kotlin/kotlin-compiler-embeddable/2.2.0/kotlin-compiler-embeddable-2.2.0.jar", "kotlin/kotlin-stdlib/2.2.0/kotlin-stdlib-2.2.0.jar",
    "kotlin/kotlin-script-runtime/2.2.0/kotlin-script-runtime-2.2.0.jar", "kotlin/kotlin-daemon-embeddable/2.2.0/kotlin-daemon-embeddable-2.2.0.jar",
    "intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar", "kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar",
    "annotations/13.0/annotations-13.0.jar"])
kts = {os.path.relpath(os.path.join(d, f), "src/main/java") for d, _, fs in os.walk("src/main/java") for f in fs if f.endswith(".kt")}
kerr = re.compile(r"^(?:e: )?(?:file://)?(\S+\.kt):\d+:\d+:? error")
out = tempfile.mkdtemp()
while kts:
    p = subprocess.run(["java", "-Xmx4g", "-cp", KC, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "-no-stdlib", "-no-reflect", "-jvm-target", "17",
                        "-Xjava-source-roots=" + ",".join(os.path.abspath(r) for r in roots + ["target/generated-sources/r", "target/generated-sources/proto"]),
                        "-cp", libs + ":" + cp, "-d", os.path.join(out, "k")] + ["src/main/java/" + k for k in sorted(kts)], capture_output=True, text=True)
    log = p.stdout + p.stderr
    bad = {os.path.relpath(os.path.abspath(m.group(1)), os.path.abspath("src/main/java")) for m in map(kerr.match, log.splitlines()) if m}
    print(f"{len(kts)} Kotlin candidates, {len(bad & kts)} with errors", file=sys.stderr)
    if p.returncode == 0:
        break
    if not bad & kts:
        print(log[-3000:], file=sys.stderr); kts = set(); break
    kts -= bad
with open("tools/kotlin-sources.txt", "w") as f:
    f.write("# Kotlin sources (relative to src/main/java) that compile and are in the build; the rest wait for their parts.\n")
    f.write("".join(k + "\n" for k in sorted(kts)))
if kts:
    libs = libs + ":" + os.path.join(out, "k")
    if os.environ.get("KT_OUT"):
        subprocess.run(["rm", "-rf", os.environ["KT_OUT"]]); subprocess.run(["cp", "-r", os.path.join(out, "k"), os.environ["KT_OUT"]])
cand = set(files)
err_re = re.compile(r"^(.*\.java):\d+: error")
out = tempfile.mkdtemp()
while True:
    with open(os.path.join(out, "args"), "w") as a:
        a.write("\n".join(sorted(cand) + rfiles))
    p = subprocess.run(["javac", "-J-Xmx8g", "-nowarn", "-proc:none", "-Xmaxerrs", "1000000", "-encoding", "UTF-8",
                        "--release", "17", "-implicit:none", "-d", os.path.join(out, "c"), "-cp", libs + ":" + cp,
                        "@" + os.path.join(out, "args")], capture_output=True, text=True)
    bad = {m.group(1) for m in map(err_re.match, (p.stdout + p.stderr).splitlines()) if m}
    bad &= cand
    print(f"{len(cand)} candidates, {len(bad)} with errors", file=sys.stderr)
    if p.returncode == 0:
        break
    if not bad:
        print(p.stdout + p.stderr, file=sys.stderr); sys.exit(1)
    cand -= bad

excluded = set(files) - cand
def rel(f):
    for r in roots:
        if f.startswith(r + "/"):
            return f[len(r) + 1:]
# whole folders (recursively) left out become one glob
bydir = collections.defaultdict(lambda: [0, 0])
for f in files:
    d = os.path.dirname(rel(f))
    parts = d.split("/") if d else []
    for i in range(len(parts) + 1):
        k = "/".join(parts[:i])
        bydir[k][0] += 1
        bydir[k][1] += f in excluded
full = {d for d, (n, x) in bydir.items() if n == x and d}
lines = []
done = set()
for f in sorted(excluded, key=rel):
    r = rel(f); d = os.path.dirname(r); parts = d.split("/")
    top = next(("/".join(parts[:i]) for i in range(1, len(parts) + 1) if "/".join(parts[:i]) in full), None)
    if top:
        if top not in done:
            done.add(top); lines.append(f"<exclude>{top}/**</exclude>")
    else:
        lines.append(f"<exclude>{r}</exclude>")
# tests: the same over src/test/java, against what compiles of main
tfiles = sorted(os.path.join(d, f) for d, _, fs in os.walk("src/test/java") for f in fs if f.endswith(".java"))
tcand = set(tfiles)
while tcand:
    with open(os.path.join(out, "targs"), "w") as a:
        a.write("\n".join(sorted(tcand)))
    p = subprocess.run(["javac", "-J-Xmx4g", "-nowarn", "-proc:none", "-Xmaxerrs", "1000000", "-encoding", "UTF-8", "--release", "17",
                        "-implicit:none", "-d", os.path.join(out, "t"), "-cp", libs + ":" + cp + ":" + os.path.join(out, "c"),
                        "@" + os.path.join(out, "targs")], capture_output=True, text=True)
    bad = {m.group(1) for m in map(err_re.match, (p.stdout + p.stderr).splitlines()) if m} & tcand
    if p.returncode == 0 or not bad:
        break
    tcand -= bad
texcl = sorted(os.path.relpath(f, "src/test/java") for f in set(tfiles) - tcand)
print(f"{len(tcand)} of {len(tfiles)} test files compile", file=sys.stderr)
pom = open("pom.xml").read()
tblock = "\n".join("            " + l for l in ["<!-- TEST-EXCLUDES-BEGIN -->"] + [f"<testExclude>{t}</testExclude>" for t in texcl] + ["<!-- TEST-EXCLUDES-END -->"])
pom = re.sub(r" *<!-- TEST-EXCLUDES-BEGIN -->.*?<!-- TEST-EXCLUDES-END -->", tblock, pom, flags=re.S)
block = "\n".join("            " + l for l in ["<!-- EXCLUDES-BEGIN -->"] + lines + ["<!-- EXCLUDES-END -->"])
pom = re.sub(r" *<!-- EXCLUDES-BEGIN -->.*?<!-- EXCLUDES-END -->", block, pom, flags=re.S)
open("pom.xml", "w").write(pom)
print(f"{len(cand)} of {len(files)} Java files compile; {len(lines)} exclude lines", file=sys.stderr)
