#!/usr/bin/env python3
"""Compiles, and leaves out of the build (build/excluded.txt) each source file that fails, with its first
error as the reason, until the build is green. Usage: python3 build/exclude-loop.py [max rounds]"""
import re, subprocess, sys

LIST = 'build/excluded.txt'
KT = re.compile(r'file://\S*?/target/app-src/(\S+?\.kt):\d+:\d+ (.*)')
JAVA = re.compile(r'/target/app-src/(\S+?\.java):\[\d+,\d+\] (.*)')

def load():
    rows = {}
    for line in open(LIST, encoding='utf-8'):
        if line.strip() and not line.startswith('#'):
            path, _, why = line.rstrip('\n').partition(' ')
            rows[path] = why.strip()
    return rows

for round_ in range(int(sys.argv[1]) if len(sys.argv) > 1 else 30):
    out = subprocess.run(['mvn', '-q', 'compile'], capture_output=True, text=True).stdout
    failed = {}
    for line in out.splitlines():
        line = re.sub(r'\x1b\[[0-9;]*m', '', line)
        m = KT.search(line) or JAVA.search(line)
        if m and m.group(1) not in failed:
            failed[m.group(1)] = m.group(2)[:120]
    if not failed:
        print('green' if 'BUILD FAILURE' not in out and 'ERROR' not in out else out[-3000:])
        break
    rows = load()
    rows.update({p: 'does not compile yet: ' + why for p, why in failed.items()})
    with open(LIST, 'w', encoding='utf-8') as f:
        for p in sorted(rows):
            f.write(f'{p} {rows[p]}\n')
    print(f'round {round_}: {len(failed)} more left out, {len(rows)} in all', flush=True)
