#!/usr/bin/env python3
"""Dev-time tool: finds the sources that compile, and writes the rest to build-excluded.txt.

Starting from every source file (src/main/java and stubs/java) except those named on the command
line with --keep-out (or, with --from-list, those already on build-excluded.txt), it runs
`mvn compile` and takes the files with errors out, Kotlin first, then Java, until the build is
clean. The errors of each file taken out are written to target/shrink-report.txt.

Usage: python3 tools/shrink.py [--from-list] [--only-report] [--keep-out PATH ...]
--only-report: takes out the Kotlin files with errors (or that crash the compiler) until javac runs,
stops at the first round with Java errors, writes the report and leaves build-excluded.txt as it was.
"""
import os
import re
import subprocess
import sys

ROOTS = ['src/main/java', 'stubs/java']
LIST = 'build-excluded.txt'
KT = re.compile(r'^\[ERROR\] (?:e: )?file://(\S+?\.kt):(\d+):(\d+) (.*)$')
CRASH = re.compile(r'While analysing (\S+?\.kt):(\d+):(\d+): (.*)$')
JAVA = re.compile(r'^\[ERROR\] (\S+?\.java):\[(\d+),(\d+)\] (.*)$')


def all_sources():
    out = []
    for root in ROOTS:
        for d, _, files in os.walk(root):
            for f in files:
                if f.endswith('.java') or f.endswith('.kt'):
                    out.append(os.path.join(d, f))
    return sorted(out)


def original(path):
    rel = path.split('/target/src-main/', 1)[1] if '/target/src-main/' in path else path
    for root in ROOTS:
        if os.path.exists(os.path.join(root, rel)):
            return os.path.join(root, rel)
    return rel


def write_list(excluded):
    header = ('# Sources of the first commit still left out of the build (read by tools/AndroidBuild.java).\n'
              '# A file leaves this list once it compiles; the README says why each that stays is left out.\n')
    with open(LIST, 'w') as f:
        f.write(header)
        for p in sorted(excluded):
            f.write(p + '\n')


def main():
    args = sys.argv[1:]
    keep_out = set()
    if '--from-list' in args and os.path.exists(LIST):
        keep_out |= {l.strip() for l in open(LIST) if l.strip() and not l.startswith('#')}
    if '--keep-out' in args:
        keep_out |= set(args[args.index('--keep-out') + 1:])
    original_list = [l.strip() for l in open(LIST) if l.strip() and not l.startswith('#')] if os.path.exists(LIST) else []
    sources = all_sources()
    excluded = set(p for p in sources if p in keep_out or re.search(r'\.\d+\.(java|kt)$', p))
    report = {}
    rounds = 0
    while True:
        rounds += 1
        write_list(excluded)
        r = subprocess.run(['mvn', '-B', '-o', '-q', 'compile'], capture_output=True, text=True)
        out = r.stdout + r.stderr
        bad = {}
        crashed = False
        java_errors = False
        for line in out.splitlines():
            if CRASH.search(line):
                crashed = True
            if JAVA.match(line):
                java_errors = True
            m = KT.match(line) or JAVA.match(line) or CRASH.search(line)
            if m:
                p = original(m.group(1))
                bad.setdefault(p, []).append(f'{m.group(2)}:{m.group(3)} {m.group(4)}')
        n_in = len(sources) - len(excluded)
        print(f'round {rounds}: {n_in} files in, {len(bad)} with errors', flush=True)
        if r.returncode == 0:
            break
        if not bad:
            print(out[-4000:])
            sys.exit(1)
        for p, errs in bad.items():
            report[p] = errs
            excluded.add(p)
        if '--only-report' in args and java_errors:
            break
    os.makedirs('target', exist_ok=True)
    with open('target/shrink-report.txt', 'w') as f:
        for p in sorted(report):
            f.write(f'== {p}\n')
            for e in report[p][:15]:
                f.write(f'   {e}\n')
    if '--only-report' in args:
        write_list(original_list)
    new_out = [p for p in excluded if p not in keep_out and not re.search(r'\.\d+\.(java|kt)$', p)]
    print(f'{len(sources) - len(excluded)} of {len(sources)} files compile; report: target/shrink-report.txt')
    if new_out:
        print(f'{len(new_out)} files taken out this run')


if __name__ == '__main__':
    main()
