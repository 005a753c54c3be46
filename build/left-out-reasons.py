#!/usr/bin/env python3
"""Gives each file of build/left-out.txt that stands under a wide group a reason of its own kind.

  python3 build/left-out.py --errors > build/target/left-out/errors.txt   # the listed files' errors (once)
  python3 build/left-out-reasons.py [ERRORS-FILE]                          # rewrite build/left-out.txt

The groups that already say why (an R, a served-nowhere SDK, a copy of a built class) stay as they are. The files
under "depends on left-out files" and "errors of its own" are sorted into:
  - "nothing calls it": no other file names any class it declares, and it is no screen, view model, service,
    receiver, worker or compiled composable (../shared/gaps/screens-out.tsv names those); it may stay out;
  - "needs classes that no file declares": the names it uses that the tree lost, per file (a '# needs:' line);
  - "needs left-out files": the names it uses that only listed files declare, per file;
  - "errors of the decompiled code": no unresolved name, the compiler's first error, per file.
"""
import os
import re
import sys
from collections import Counter, OrderedDict

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src", "main", "java")
STUBS = os.path.join(ROOT, "stubs")
LIST = os.path.join(ROOT, "build", "left-out.txt")
ERRORS = sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, "build", "target", "left-out", "errors.txt")
SCREENS = os.path.join(ROOT, "..", "shared", "gaps", "screens-out.tsv")
WIDE = ("depends on left-out files", "errors of its own", "nothing calls it", "needs classes", "needs left-out", "errors of the decompiled")
WORD = re.compile(r"[A-Za-z_$][\w$]*")
PKG = re.compile(r"^\s*package\s+([\w.`]+)", re.M)
DECL_KT = re.compile(r"^\s*(?:(?:public|internal|private|protected|data|sealed|abstract|open|enum|inline|value|fun|annotation|inner|expect|actual|final)\s+)*(?:class|object|interface|typealias)\s+([\w$`]+)", re.M)
DECL_JAVA = re.compile(r"^\s*(?:(?:public|protected|private|static|final|abstract|sealed|non-sealed|strictfp)\s+)*(?:class|interface|enum|record|@interface)\s+([\w$]+)", re.M)
KINDS = re.compile(r"\b(?:Fragment|DialogFragment|BottomSheetDialogFragment|AppCompatActivity|ComponentActivity|FragmentActivity|Activity|ViewModel|AndroidViewModel|Service|MediaBrowserServiceCompat|BroadcastReceiver|Worker|CoroutineWorker|ListenableWorker)\b\s*(?:\(|\{|$)|extends\s+(?:Fragment|DialogFragment|AppCompatActivity|Activity|ViewModel|Service|BroadcastReceiver|Worker)\b|startRestartGroup", re.M)


def sources():
    for top in (SRC, STUBS):
        for d, _, fs in os.walk(top):
            for f in fs:
                if f.endswith((".kt", ".java")):
                    yield os.path.join(d, f)


def rel(path):
    path = os.path.relpath(path, ROOT)
    return path[len("src/main/java/"):] if path.startswith("src/main/java/") else path


def declared(text, kt):
    return {n.strip("`") for n in (DECL_KT if kt else DECL_JAVA).findall(text)}


def read_errors():
    errs, cur = {}, None
    if not os.path.exists(ERRORS):
        sys.exit("no errors file %s: run python3 build/left-out.py --errors > it first" % ERRORS)
    for line in open(ERRORS, encoding="utf-8", errors="replace"):
        m = re.match(r"^== (\S+) \(\d+\)$", line.rstrip("\n"))
        if m:
            cur = errs.setdefault(m.group(1), [])
        elif cur is not None and line.startswith("   "):
            cur.append(line.strip())
    return errs


def main():
    lines = open(LIST).read().split("\n")
    texts, decls = {}, {}
    df = Counter()
    for p in sources():
        t = open(p, encoding="utf-8", errors="replace").read()
        r = rel(p)
        texts[r] = t
        decls[r] = declared(t, p.endswith(".kt"))
        df.update(set(WORD.findall(t)))
    listed = [l.strip() for l in lines if l.strip() and not l.startswith("#")]
    listed_set = set(listed)
    declared_by_listed = set()
    declared_by_built = set()
    for r, names in decls.items():
        (declared_by_listed if r in listed_set else declared_by_built).update(names)
    screens = set()
    if os.path.exists(SCREENS):
        for l in open(SCREENS):
            cols = l.rstrip("\n").split("\t")
            if len(cols) > 2 and not l.startswith("#") and cols[0] != "helpers":
                screens.add(cols[1])
    errs = read_errors()

    # keep every group but the wide ones as it stands; collect the wide groups' files
    kept, wide, group = [], [], None
    for l in lines:
        m = re.match(r"^# (.*) \(\d+\)$", l)
        if m:
            group = m.group(1)
        if group and group.startswith(WIDE):
            if l.strip() and not l.startswith("#"):
                wide.append(l.strip())
            continue
        if l.startswith("# Made by") or l.startswith("# Files of") or l.startswith(("# error: ", "# needs: ")):
            continue
        if group == "missing: R" and l.strip() and not l.startswith("#"):
            # the first error on a line that names an R, as this file's own reason
            msgs = [m for m in errs.get(l.strip(), []) if re.search(r"\bR\b", m)] or errs.get(l.strip(), [])
            if msgs:
                kept.append("# error: " + re.sub(r"\s+\|.*$", "", msgs[0])[:140])
        kept.append(l)

    groups = OrderedDict((g, []) for g in (
        "nothing calls it (no screen, command or handler; more than small mends)",
        "needs classes that no file declares (the tree lost them; named per file)",
        "needs left-out files (named per file)",
        "errors of the decompiled code (the first error per file)"))
    keys = list(groups)
    for r in wide:
        t = texts.get(r, "")
        names = decls.get(r, set())
        own = set(WORD.findall(t))
        called = any(df[n] > (1 if n in own else 0) for n in names)
        kind = r in screens or bool(KINDS.search(t))
        msgs = errs.get(r, [])
        text = "\n".join(msgs)
        used = []
        for n in re.findall(r"reference '([\w$]+)'", text) + re.findall(r"symbol:\s+(?:class|variable|method)\s+([\w$]+)", text) \
                + re.findall(r"package ([\w.]+) does not exist", text):
            if n not in used:
                used.append(n)
        lost = [n for n in used if n not in declared_by_listed and n not in declared_by_built]
        inlisted = [n for n in used if n in declared_by_listed and n not in declared_by_built]
        if not called and not kind:
            groups[keys[0]].append((r, None))
        elif lost:
            groups[keys[1]].append((r, "# needs: " + ", ".join(lost[:6]) + (" ..." if len(lost) > 6 else "")))
        elif inlisted:
            groups[keys[2]].append((r, "# needs: " + ", ".join(inlisted[:6]) + (" ..." if len(inlisted) > 6 else "")))
        elif not msgs:
            # no error of its own: it builds only with the listed files whose classes it names
            names_listed = sorted(n for n in own if n in declared_by_listed and n not in declared_by_built and n not in names)
            groups[keys[2]].append((r, "# needs: " + (", ".join(names_listed[:6]) or "the listed files it is compiled with")))
        else:
            groups[keys[3]].append((r, "# error: " + re.sub(r"\s+\|.*$", "", msgs[0])[:140]))

    # the groups that say why come first, the copies last, as left-out.py orders them
    out = ["# Files of src/main/java (paths relative to it) and stubs/ that are not in the build, by reason.",
           "# Made by: python3 build/left-out.py, then python3 build/left-out-reasons.py"]
    copies_at = next((i for i, l in enumerate(kept) if l.startswith("# copy of another file")), len(kept))
    body = [l for l in kept[:copies_at] if l != ""]
    out += body
    for g, files in groups.items():
        if files:
            out.append("# %s (%d)" % (g, len(files)))
            for r, why in files:
                if why:
                    out.append(why)
                out.append(r)
    out += [l for l in kept[copies_at:] if l != ""]
    open(LIST, "w").write("\n".join(out) + "\n")
    for g, files in groups.items():
        print("%5d  %s" % (len(files), g))


if __name__ == "__main__":
    main()
