#!/usr/bin/env python3
"""Walks the POMs of the Android libraries Gradle-style (highest version wins) and prints the flat
<dependency> list for pom.xml: every AAR once with its transitive links cut, then the plain jars.
Usage: python3 build/closure.py group:artifact:version ... > deps.xml"""
import re, sys, urllib.request, xml.etree.ElementTree as ET
from functools import lru_cache

REPO = 'https://repo.maven.apache.org/maven2'
NS = '{http://maven.apache.org/POM/4.0.0}'

@lru_cache(None)
def fetch(g, a, v, ext):
    url = f"{REPO}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
    try:
        with urllib.request.urlopen(url, timeout=30) as r:
            return r.read() if ext == 'pom' else True
    except Exception:
        return None

def vkey(v):
    key = [(0, int(p), '') if p.isdigit() else (-1, 0, p) for p in re.split(r'[.\-]', v)]
    return key + [(-2, 0, '')] if any(k[0] < 0 for k in key) else key + [(1, 0, '')]

def text(e, tag):
    x = e.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None

@lru_cache(None)
def pom(g, a, v):
    data = fetch(g, a, v, 'pom')
    if not data:
        print(f'no pom for {g}:{a}:{v}', file=sys.stderr)
        return None
    root = ET.fromstring(data)
    props = {'project.version': v, 'project.groupId': g, 'pom.version': v}
    for p in root.findall(f'{NS}properties/*'):
        props[p.tag.replace(NS, '')] = (p.text or '').strip()
    packaging = text(root, 'packaging') or 'jar'
    deps = []
    for d in root.findall(f'{NS}dependencies/{NS}dependency'):
        scope = text(d, 'scope') or 'compile'
        if scope not in ('compile', 'runtime') or text(d, 'optional') == 'true':
            continue
        dv = text(d, 'version') or ''
        dv = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), dv)
        dv = dv.strip('[]')
        if ',' in dv or not dv or '$' in dv:
            dv = ''
        deps.append((text(d, 'groupId').replace('${project.groupId}', g), text(d, 'artifactId'), dv, text(d, 'type')))
    managed = {}
    for d in root.findall(f'{NS}dependencyManagement/{NS}dependencies/{NS}dependency'):
        dv = (text(d, 'version') or '').strip('[]')
        if dv and ',' not in dv and '$' not in dv:
            managed[(text(d, 'groupId'), text(d, 'artifactId'))] = dv
    return packaging, deps, managed

def is_aar(g, a, v, packaging, typ):
    if typ == 'aar' or packaging == 'aar':
        return True
    return packaging not in ('jar', 'bundle', 'pom') and bool(fetch(g, a, v, 'aar'))

best = {}
kinds = {}
managed_all = {}
queue = [tuple(x.split(':')) for x in sys.argv[1:]]
while queue:
    g, a, v = queue.pop()
    key = (g, a)
    if not v:
        v = managed_all.get(key) or best.get(key)
        if not v:
            continue
    if key in managed_all and vkey(managed_all[key]) > vkey(v):
        v = managed_all[key]
    if key in best and vkey(best[key]) >= vkey(v):
        continue
    if pom(g, a, v) is None:
        continue
    best[key] = v
    packaging, deps, managed = pom(g, a, v)
    for k, mv in managed.items():
        if k not in managed_all or vkey(mv) > vkey(managed_all[k]):
            managed_all[k] = mv
            if k in best and vkey(best[k]) < vkey(mv):
                queue.append((k[0], k[1], mv))
    aar = is_aar(g, a, v, packaging, None)
    kinds[key] = 'aar' if aar else ('pom' if packaging == 'pom' else 'jar')
    if aar or kinds[key] == 'pom':
        for dg, da, dv, dt in deps:
            queue.append((dg, da, dv))

ex = '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
for typ in ('aar', 'jar'):
    for (g, a), v in sorted(best.items()):
        if kinds[(g, a)] != typ:
            continue
        if typ == 'aar':
            print(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>aar</type>{ex}</dependency>')
        else:
            print(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version></dependency>')
