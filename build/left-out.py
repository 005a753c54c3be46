#!/usr/bin/env python3
"""Makes build/left-out.txt: the files of src/main/java that are not (yet) in the build.

  python3 build/left-out.py            compile everything (src/main/java + stubs/) with the build's own
                                       class path, list each file that has an error, and again without
                                       the listed files, until the rest compiles; write build/left-out.txt
  python3 build/left-out.py --errors [PATH-PREFIX ...]
                                       compile the listed files as well and print their errors, file by
                                       file (only the listed files under the given prefixes, if any);
                                       with ERRORS_FAST=1 the other listed files stay out of that compile

Kotlin (K2JVMCompiler of kotlin-compiler-embeddable, the build's Kotlin version) and javac are called
directly, as the build does: Kotlin first with the Java sources beside it, then javac against Kotlin's
classes. K2 stops after its frontend when any file has an error, so each round lists every file with an
error and starts again. Where two files declare the same class in the same package, one copy is built
and the other is listed as a copy (another copy is tried if the first does not compile).
Work files go to build/target/left-out/.
"""
import json
import os
import re
import subprocess
import sys
import time
from collections import defaultdict, OrderedDict

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src", "main", "java")
STUBS = os.path.join(ROOT, "stubs")
LIST = os.path.join(ROOT, "build", "left-out.txt")
COMPOSE_LIST = os.path.join(ROOT, "build", "compose-sources.txt")  # plain Compose source: a second step with the plugin
WORK = os.path.join(ROOT, "build", "target", "left-out")
DEPS = os.path.join(ROOT, "build", "deps")
KOTLIN_VERSION = "2.1.21"
ANDROID_ALL = "org.robolectric:android-all:15-robolectric-14663667-2"
HEAP = os.environ.get("LEFT_OUT_HEAP", "-Xmx6g")

# Outside code that the registry does not serve: a file whose errors name one of these packages is
# listed under that group (first match wins).
SDK_GROUPS = [
    ("missing: Parse SDK (com.parse)", [r"\bcom\.parse\b", r"\bParse(Object|User|Query|Exception|Cloud|Installation|Config|File|Push|Analytics|Session|Role|ACL)\b"]),
    ("missing: DivKit (com.yandex.div)", [r"\bcom\.yandex\.div\b", r"\bDiv[A-Z]\w*"]),
    ("missing: Yandex mobile ads (com.yandex.mobile.ads)", [r"\bcom\.yandex\.mobile\b"]),
    ("missing: AppMetrica (io.appmetrica)", [r"\bio\.appmetrica\b", r"\bAppMetrica\b"]),
    ("missing: Firebase (com.google.firebase)", [r"\bcom\.google\.firebase\b", r"\bFirebase\w*"]),
    ("missing: OneSignal (com.onesignal)", [r"\bcom\.onesignal\b", r"\bOneSignal\b"]),
    ("missing: ad networks' SDKs (AppLovin, Mintegral, ironSource, InMobi, myTarget, maticoo, Branch, Google ads...)",
     [r"\bcom\.(applovin|mbridge|ironsource|inmobi|my\.target|maticoo|bytedance|unity3d|vungle|chartboost|facebook\.ads|bigossp|moloco|fyber|pubmatic|appsflyer)\b",
      r"\bio\.branch\b", r"\bcom\.google\.android\.gms\.ads\b"]),
    ("missing: androidx.webkit / chromium boundary (not served)", [r"\borg\.chromium\b", r"\bandroidx\.webkit\b"]),
    ("missing: androidx.paging (not served)", [r"\bandroidx\.paging\b"]),
    ("missing: navigation-ui (not served at 2.8.5)", [r"\bandroidx\.navigation\.ui\b", r"\bNavigationUI\b|\bsetupWithNavController\b"]),
    ("missing: androidx.emoji (not served)", [r"\bandroidx\.emoji\.widget\b"]),
    ("missing: renderscript (not served)", [r"\bandroidx\.renderscript\b"]),
]
R_PATTERNS = [r"\bR\.(string|id|layout|drawable|color|dimen|style|styleable|attr|font|raw|xml|menu|anim|animator|array|bool|integer|plurals|navigation|mipmap)\b",
              r"reference 'R'", r"symbol:\s+(variable|class) R\b", r"package R\b", r"\bR\$\w+", r"\bR\b does not exist"]

KT_ERR = re.compile(r"^(?:e: )?(?:file://)?([^:\n ]+\.(?:kt|java)):(\d+):(\d+):? (error|warning): (.*)$")
JAVA_ERR = re.compile(r"^([^:\n ]+\.java):(\d+): error: (.*)$")
DECL_JAVA = re.compile(r"^(?:(?:public|final|abstract|sealed|non-sealed|strictfp|static)\s+)*(?:class|interface|enum|@interface|record)\s+([A-Za-z_$][\w$]*)", re.M)
DECL_KT = re.compile(r"^(?:(?:public|internal|private|final|open|abstract|sealed|data|enum|annotation|inline|value|fun|expect|actual|inner)\s+)*(?:class|interface|object|typealias)\s+`?([A-Za-z_$][\w$]*)", re.M)
PKG = re.compile(r"^\s*package\s+([\w.`]+)", re.M)


def log(msg):
    print(msg, flush=True)


def run(cmd, out_file=None, cwd=ROOT):
    with open(out_file or os.devnull, "w") as out:
        return subprocess.call(cmd, stdout=out, stderr=subprocess.STDOUT, cwd=cwd)


def mvn(args, what):
    logf = os.path.join(WORK, "mvn-%s.log" % what)
    rc = run(["mvn", "-B", "-q"] + args, logf)
    if rc != 0:
        sys.exit("mvn failed (%s), see %s" % (what, logf))


def classpath():
    """The app module's compile class path: the deps module's classes (AARs + R) and jars, android-all."""
    os.makedirs(WORK, exist_ok=True)
    cp_file = os.path.join(WORK, "deps-cp.txt")
    mvn(["-f", os.path.join(DEPS, "pom.xml"), "process-classes", "dependency:build-classpath",
         "-Dmdep.outputFile=" + cp_file], "deps")
    tools_pom = os.path.join(WORK, "tools-pom.xml")
    with open(tools_pom, "w") as f:
        g, a, v = ANDROID_ALL.split(":")
        f.write("""<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>
<groupId>local</groupId><artifactId>left-out-tools</artifactId><version>1</version>
<dependencies>
<dependency><groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-compiler-embeddable</artifactId><version>%s</version></dependency>
<dependency><groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-serialization-compiler-plugin-embeddable</artifactId><version>%s</version></dependency>
<dependency><groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-compose-compiler-plugin-embeddable</artifactId><version>%s</version></dependency>
<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version></dependency>
</dependencies></project>
""" % (KOTLIN_VERSION, KOTLIN_VERSION, KOTLIN_VERSION, g, a, v))
    kcp_file = os.path.join(WORK, "kotlinc-cp.txt")
    acp_file = os.path.join(WORK, "android-cp.txt")
    mvn(["-f", tools_pom, "dependency:build-classpath", "-DexcludeArtifactIds=android-all",
         "-Dmdep.outputFile=" + kcp_file], "kotlinc")
    mvn(["-f", tools_pom, "dependency:build-classpath", "-DincludeArtifactIds=android-all",
         "-Dmdep.outputFile=" + acp_file], "android")
    read = lambda p: open(p).read().strip()
    cp = [os.path.join(DEPS, "target", "classes")] + read(cp_file).split(os.pathsep) + read(acp_file).split(os.pathsep)
    return os.pathsep.join(p for p in cp if p), read(kcp_file)


def all_sources():
    files = []
    for base in (SRC, STUBS):
        for d, _, names in os.walk(base):
            for n in names:
                if n.endswith(".kt") or n.endswith(".java"):
                    files.append(os.path.join(d, n))
    return sorted(files)


def rel(path):
    if path.startswith(SRC + os.sep):
        return os.path.relpath(path, SRC)
    return os.path.relpath(path, ROOT)


def declared(path):
    try:
        text = open(path, encoding="utf-8", errors="replace").read()
    except OSError:
        return None, []
    m = PKG.search(text)
    pkg = m.group(1).replace("`", "") if m else ""
    rx = DECL_KT if path.endswith(".kt") else DECL_JAVA
    return pkg, rx.findall(text)


_LISTED_AT_START = None


def copy_order(path):
    """Which copy of a class is tried first: the one the list builds now, the plain name (A.kt before A.2.kt),
    then stubs, then size."""
    global _LISTED_AT_START
    if _LISTED_AT_START is None:
        _LISTED_AT_START = set(listed_paths()) if os.path.exists(LIST) else set()
    base = os.path.basename(path)
    numbered = bool(re.search(r"\.\d+\.(kt|java)$", base))
    return (rel(path) in _LISTED_AT_START, numbered, path.startswith(STUBS), -os.path.getsize(path), path)


def duplicate_groups(files):
    by_fqn = defaultdict(set)
    for p in files:
        pkg, names = declared(p)
        for n in names:
            by_fqn[(pkg, n)].add(p)
    # join groups that share a file
    groups = []
    seen = {}
    for key, ps in by_fqn.items():
        if len(ps) < 2:
            continue
        merged = set(ps)
        for p in ps:
            if p in seen:
                merged |= groups[seen[p]]
        idx = len(groups)
        groups.append(merged)
        for p in merged:
            seen[p] = idx
    result, done = [], set()
    for i, g in enumerate(groups):
        final = {p for p in g if seen[p] == i}
        if final and not (final & done) and len(final) > 1:
            result.append(sorted(final, key=copy_order))
            done |= final
    return result


def compose_sources():
    """The plain Compose source files (absolute paths), which build/app compiles with the Compose plugin."""
    return {os.path.join(ROOT if line.startswith("stubs/") else SRC, line.strip())
            for line in open(COMPOSE_LIST) if line.strip() and not line.startswith("#")}


def kotlinc(kcp, cp, sources, out_dir, log_file):
    """Kotlin in two steps, as build/app does: the files in the compiler's output form, then the plain Compose
    source files with the Compose plugin against the first step's classes (only when the first has no error), under
    another module name, so that each step's META-INF/<module>.kotlin_module (its top-level declarations) stays."""
    compose = compose_sources()
    rc = kotlinc_step(kcp, cp, [s for s in sources if s not in compose], out_dir, log_file, False)
    later = [s for s in sources if s in compose]
    if rc != 0 or not later:
        return rc
    java = [s for s in sources if s.endswith(".java")]  # for resolution only, as in the first step
    rc = kotlinc_step(kcp, out_dir + os.pathsep + cp, later + java, out_dir, log_file + ".compose", True)
    with open(log_file, "a") as f:
        f.write(open(log_file + ".compose").read())
    return rc


def kotlinc_step(kcp, cp, sources, out_dir, log_file, compose):
    plugins = ("serialization-compiler-plugin", "compose-compiler-plugin") if compose else ("serialization-compiler-plugin",)
    args_file = log_file + ".args"
    with open(args_file, "w") as f:
        for a in ["-no-stdlib", "-no-reflect", "-jvm-target", "17", "-nowarn", "-Xsuppress-version-warnings",
                  "-opt-in=androidx.compose.runtime.InternalComposeApi",
                  "-opt-in=androidx.compose.material3.ExperimentalMaterial3Api",
                  "-Xno-call-assertions", "-Xno-param-assertions", "-Xno-receiver-assertions",
                  "-cp", cp, "-d", out_dir, "-module-name", "compose" if compose else "main"] + ["-Xplugin=" + j for j in kcp.split(os.pathsep)
                                               if any(n in j for n in plugins)] + (
                     # the first step's classes (first on the class path) count as this module's: their internals show
                     ["-Xfriend-paths=" + cp.split(os.pathsep)[0]] if compose else []):
            f.write('"%s"\n' % a)
        for s in sources:
            f.write('"%s"\n' % s)
    return run(["java", HEAP, "-Xss8m", "-XX:+UseParallelGC", "-cp", kcp,
                "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "@" + args_file], log_file)


def javac(cp, sources, out_dir, log_file):
    args_file = log_file + ".args"
    with open(args_file, "w") as f:
        for a in ["-proc:none", "-nowarn", "-encoding", "UTF-8", "-Xmaxerrs", "1000000", "--release", "17",
                  "-implicit:none", "-cp", cp, "-d", out_dir]:
            f.write('"%s"\n' % a)
        for s in sources:
            f.write('"%s"\n' % s)
    return run(["javac", "-J" + HEAP, "-J-Xss8m", "@" + args_file], log_file)


def parse_errors(log_file, java):
    """{path: [message, ...]} of the errors in a compiler log (message lines plus javac's symbol lines)."""
    errs = OrderedDict()
    rx = JAVA_ERR if java else KT_ERR
    last, context = None, False
    for line in open(log_file, encoding="utf-8", errors="replace"):
        line = line.rstrip("\n")
        m = rx.match(line)
        if m:
            path = os.path.normpath(os.path.join(ROOT, m.group(1)))
            msg = m.group(m.lastindex)
            if not java and m.group(4) != "error":
                last = None
                continue
            last = errs.setdefault(path, [])
            last.append("%s: %s" % (m.group(2), msg))
            context = not java
        elif not java and line.startswith("File being compiled: "):
            # a crash in the backend names only the file (e.g. Compose source without the Compose plugin)
            path = os.path.normpath(line[len("File being compiled: "):].strip())
            errs.setdefault(path, []).append("0: the compiler's backend failed on this file")
            last, context = None, False
        elif not java and "FileAnalysisException: While analysing " in line:
            # a crash in the frontend names the file it was analysing
            path = os.path.normpath(line.split("While analysing ", 1)[1].split(".kt:", 1)[0] + ".kt")
            errs.setdefault(path, []).append("0: the compiler's frontend failed on this file")
            last, context = None, False
        elif java and last is not None and line.strip().startswith(("symbol:", "location:")):
            last[-1] += " [" + line.strip() + "]"
        elif context and last is not None and line.strip() and line.strip().strip("^ "):
            last[-1] += "   | " + line.strip()[:200]  # Kotlin prints the source line after the error
            context = False
    return errs


def reason(path, messages, listed_names):
    text = "\n".join(messages)
    for rx in R_PATTERNS:
        if re.search(rx, text):
            return "missing: R"
    for group, rxs in SDK_GROUPS:
        if any(re.search(rx, text) for rx in rxs):
            return group
    names = set(re.findall(r"reference '([\w$]+)'", text)) | set(re.findall(r"symbol:\s+(?:class|variable|method)\s+([\w$]+)", text)) \
        | set(re.findall(r"package ([\w.]+) does not exist", text))
    if any(part in listed_names for n in names for part in n.split(".")):
        return "depends on left-out files"
    return "errors of its own (unresolved names and types of the decompiled code)"


def make_list():
    t0 = time.time()
    cp, kcp = classpath()
    log("class path ready (%.0fs)" % (time.time() - t0))
    files = all_sources()
    # a source file declaring a class that build/deps already makes (aapt's R classes, a library class)
    made = {}
    deps_classes = os.path.join(DEPS, "target", "classes")
    for p in files:
        pkg, names = declared(p)
        for n in names:
            if os.path.exists(os.path.join(deps_classes, *(pkg.split(".") if pkg else []), n + ".class")):
                made[p] = "%s.%s (made by build/deps)" % (pkg, n)
    files = [p for p in files if p not in made]
    dups = duplicate_groups(files)
    failed = OrderedDict()  # path -> messages
    failed_round = {}       # path -> the round in which it was listed
    kout = os.path.join(WORK, "kotlin-classes")
    jout = os.path.join(WORK, "java-classes")
    if dups:
        # round 0: every file, all copies too, to see which copies have errors of their own
        t = time.time()
        run(["rm", "-rf", kout])
        os.makedirs(kout)
        klog = os.path.join(WORK, "round00-kotlin.log")
        kotlinc(kcp, cp, files, kout, klog)
        errs = parse_errors(klog, java=False)
        clash = re.compile(r"[Rr]edeclaration|[Cc]onflicting (overloads|declarations)|ambiguity|[Dd]uplicate")
        own = {p: [m for m in errs.get(p, []) if not clash.search(m)] for g in dups for p in g}
        for i, g in enumerate(dups):
            g.sort(key=lambda p: (copy_order(p)[0], bool(own[p]), copy_order(p)))
            for p in g[1:]:
                if own[p]:
                    failed[p] = own[p]
                    failed_round[p] = 0
        log("round 0 (kotlin, every copy): %d groups of copies of one class (%.0fs)" % (len(dups), time.time() - t))
    building = set(files)
    copy_of = {}          # path -> the copy that is tried/built instead
    for g in dups:
        for p in g[1:]:
            building.discard(p)
            copy_of[p] = g[0]
    group_of = {p: g for g in dups for p in g}
    rnd = 0
    while True:
        rnd += 1
        srcs = sorted(building)
        t = time.time()
        run(["rm", "-rf", kout, jout])
        os.makedirs(kout)
        os.makedirs(jout)
        klog = os.path.join(WORK, "round%02d-kotlin.log" % rnd)
        rc = kotlinc(kcp, cp, srcs, kout, klog)
        errs = parse_errors(klog, java=False)
        stage = "kotlin"
        if rc == 0 and not errs:
            jsrcs = [s for s in srcs if s.endswith(".java")]
            jlog = os.path.join(WORK, "round%02d-javac.log" % rnd)
            rc = javac(kout + os.pathsep + cp, jsrcs, jout, jlog) if jsrcs else 0
            errs = parse_errors(jlog, java=True)
            stage = "javac"
            if rc != 0 and not errs:
                sys.exit("javac failed without file errors, see " + jlog)
        elif rc != 0 and not errs:
            sys.exit("kotlinc failed without file errors, see " + klog)
        bad = [p for p in errs if p in building]
        log("round %d (%s): %d files, %d with errors (%.0fs)" % (rnd, stage, len(srcs), len(bad), time.time() - t))
        if rc == 0 and not bad:
            break
        if not bad:
            sys.exit("errors outside the sources, see the round %d logs" % rnd)
        if stage == "javac":
            # a Java copy of a Kotlin class (ConfirmationHelpScreenKt.java) hides the Kotlin one from javac: a file
            # whose errors all name a class that another failing file declares waits for the next round
            names = {p: set(declared(p)[1]) for p in bad}
            waits = [p for p in bad if errs[p] and all(any(re.search(r"\b%s\b" % re.escape(n), m)
                                                            for q in bad if q != p for n in names[q]) for m in errs[p])]
            if len(waits) < len(bad):
                bad = [p for p in bad if p not in waits]
        # one JVM class made by two files (a Kotlin class named `A$B` beside A's nested B): A's file stays
        dupjvm = defaultdict(set)
        for p in bad:
            names = [re.search(r"duplicate JVM class name '([^']+)'", m) for m in errs[p]]
            if names and all(names):
                for n in names:
                    dupjvm[n.group(1)].add(p)
        for ps in dupjvm.values():
            first = sorted(ps, key=lambda p: (any("$" in n for n in declared(p)[1]), copy_order(p)))[0]
            if len(ps) > 1 and first in bad:
                bad.remove(first)
                for q in ps - {first}:
                    copy_of[q] = first
        for p in bad:
            building.discard(p)
            failed[p] = errs[p]
            failed_round[p] = rnd
            g = group_of.get(p)
            if g:  # try the next copy of that class
                for q in g:
                    if q not in failed and q not in building:
                        building.add(q)
                        for o in g:
                            if o != q:
                                copy_of[o] = q
                        break
    copy_of.update(made)
    files = files + sorted(made)
    with open(os.path.join(WORK, "state.json"), "w") as f:
        json.dump({"files": files, "building": sorted(building), "copy_of": copy_of, "failed": failed,
                   "failed_round": failed_round}, f)
    write_list(files, building, copy_of, failed, failed_round)
    log("written %s in %.0fs" % (os.path.relpath(LIST, ROOT), time.time() - t0))


def write_list(files, building, copy_of, failed, failed_round):
    listed = set(failed) | {p for p in copy_of if p not in building}
    # the names that the files listed before each round declare (a file that fails in a later round
    # and names one of them depends on left-out files)
    names_before = {}
    for r in sorted(set(failed_round.values())):
        names = set()
        for p, pr in failed_round.items():
            if pr < r:
                names.update(declared(p)[1])
        names_before[r] = names
    groups = defaultdict(list)
    for p in sorted(listed):
        keeper = copy_of.get(p)
        if keeper and keeper.endswith("(made by build/deps)"):
            groups["copy of a class that build/deps makes (aapt's R, a library)"].append((p, keeper))
        elif keeper and keeper in building:
            groups["copy of another file that is built (same class, same package)"].append((p, rel(keeper)))
        else:
            groups[reason(p, failed.get(p, []), names_before.get(failed_round.get(p, 0), set()))].append((p, None))
    order = ["missing: R"] + [g for g, _ in SDK_GROUPS] + ["depends on left-out files",
             "errors of its own (unresolved names and types of the decompiled code)",
             "copy of another file that is built (same class, same package)",
             "copy of a class that build/deps makes (aapt's R, a library)"]
    with open(LIST, "w") as f:
        f.write("# Files of src/main/java (paths relative to it) and stubs/ that are not in the build, by reason.\n")
        f.write("# Made by: python3 build/left-out.py   Errors of these files: python3 build/left-out.py --errors\n")
        for g in order:
            if not groups.get(g):
                continue
            f.write("# %s (%d)\n" % (g, len(groups[g])))
            for p, keeper in groups[g]:
                if keeper:
                    f.write("# copy of %s\n" % keeper)
                f.write(rel(p) + "\n")
    total = sum(len(v) for v in groups.values())
    log("left out: %d of %d files; built: %d" % (total, len(files), len(building)))
    for g in order:
        if groups.get(g):
            log("  %5d  %s" % (len(groups[g]), g))


def listed_paths():
    return [line.strip() for line in open(LIST) if line.strip() and not line.startswith("#")]


def listed_copies():
    """{listed copy: the file that is built instead}, from the '# copy of X' lines of the list."""
    copies, keeper = {}, None
    for line in open(LIST):
        line = line.strip()
        if line.startswith("# copy of "):
            keeper = line[len("# copy of "):]
        elif line and not line.startswith("#"):
            if keeper:
                copies[line] = keeper
            keeper = None
    return copies


def java_errors(cp, kcp, built, wanted, path_of, kout):
    """javac's errors of every Java file (built + the wanted listed ones), against the built files' Kotlin classes."""
    run(["rm", "-rf", kout])
    os.makedirs(kout)
    kotlinc(kcp, cp, built, kout, os.path.join(WORK, "errors-kotlin-built.log"))
    jsrcs = built + [path_of[r] for r in wanted if r.endswith(".java")]
    jsrcs = [p for p in jsrcs if p.endswith(".java")]
    jout = os.path.join(WORK, "errors-java-classes")
    run(["rm", "-rf", jout])
    os.makedirs(jout)
    jlog = os.path.join(WORK, "errors-javac.log")
    javac(kout + os.pathsep + cp, jsrcs, jout, jlog)
    return parse_errors(jlog, java=True)


def show_errors(prefixes):
    t0 = time.time()
    cp, kcp = classpath()
    files = all_sources()
    listed = set(listed_paths())
    path_of = {rel(p): p for p in files}
    wanted = [r for r in sorted(listed) if r in path_of and (not prefixes or any(r.startswith(x) for x in prefixes))]
    built = [p for p in files if rel(p) not in listed]
    kout = os.path.join(WORK, "errors-kotlin-classes")
    run(["rm", "-rf", kout])
    os.makedirs(kout)
    # 1. Kotlin: every file (built and listed; with ERRORS_FAST=1 only the built and the wanted ones) in one
    #    compile, for the listed Kotlin files' errors (a listed copy is left out of it, so that it does not clash
    #    with the copy that is built)
    copies = listed_copies()
    klog = os.path.join(WORK, "errors-kotlin-all.log")
    others = [r for r in listed if r in path_of and r not in copies and (r in wanted or not os.environ.get("ERRORS_FAST"))]
    compose = compose_sources()
    kotlinc(kcp, cp, built + [path_of[r] for r in others if path_of[r] not in compose], kout, klog)
    kerrs = parse_errors(klog, java=False)
    # the listed plain Compose files: with the plugin, against the classes of the built files
    later = [path_of[r] for r in others if path_of[r] in compose]
    if later:
        bout = os.path.join(WORK, "errors-built-classes")
        run(["rm", "-rf", bout])
        os.makedirs(bout)
        kotlinc(kcp, cp, built, bout, os.path.join(WORK, "errors-kotlin-built-both.log"))
        clog = os.path.join(WORK, "errors-kotlin-compose.log")
        kotlinc_step(kcp, bout + os.pathsep + cp, later + [p for p in built if p.endswith(".java")], bout, clog, True)
        kerrs.update(parse_errors(clog, java=False))
    if not any(r.endswith(".java") for r in wanted):
        jerrs = {}
    else:
        jerrs = java_errors(cp, kcp, built, wanted, path_of, kout)
    n = 0
    for r in wanted:
        p = os.path.normpath(path_of[r])
        msgs = kerrs.get(p, []) + jerrs.get(p, [])
        if r in copies:
            msgs = msgs or ["(a copy: %s is built)" % copies[r]]
        print("== %s (%d)" % (r, len(msgs)))
        for m in msgs:
            print("   " + m)
        n += 1
    print("%d listed files shown (%.0fs)" % (n, time.time() - t0))


if __name__ == "__main__":
    if len(sys.argv) > 1 and sys.argv[1] == "--regroup":  # rewrite the list from the last run's state
        st = json.load(open(os.path.join(WORK, "state.json")))
        write_list(st["files"], set(st["building"]), st["copy_of"], OrderedDict(st["failed"]), st["failed_round"])
    elif len(sys.argv) > 1 and sys.argv[1] == "--errors":
        show_errors(sys.argv[2:])
    elif len(sys.argv) > 1:
        sys.exit(__doc__)
    else:
        make_list()
