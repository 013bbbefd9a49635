#!/usr/bin/env python3
"""Dev-time tool: resolves the dependency roots in deps.txt into a flat, typed list in pom.xml.

Maven can't follow AndroidX metadata by itself (AAR dependencies without <type>, hard ranges,
Kotlin-multiplatform roots that redirect to -android artifacts), so this resolves the closure the
way Gradle would: from each module's .module file where one is published, else from its .pom,
the highest version winning. The result is written between the AARLOCK markers in pom.xml, each
artifact with its real type and a wildcard exclusion, dependencies first.

Usage: python3 tools/aarlock.py deps.txt pom.xml
deps.txt lines: "g:a:v" (main), "test g:a:v" (test only), "force g:a:v" (this version, always),
"drop g:a" (left out of the closure); '#' starts a comment.
"""
import json
import os
import re
import sys
import urllib.error
import urllib.request
import xml.etree.ElementTree as ET

REPO = 'https://repo.maven.apache.org/maven2'
LOCAL = os.path.expanduser('~/.m2/repository')
_cache = {}


def fetch(g, a, v, ext):
    path = f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
    if path in _cache:
        return _cache[path]
    local = os.path.join(LOCAL, path)
    data = None
    if os.path.exists(local):
        with open(local, 'rb') as f:
            data = f.read()
    else:
        try:
            with urllib.request.urlopen(f'{REPO}/{path}', timeout=60) as r:
                data = r.read()
            os.makedirs(os.path.dirname(local), exist_ok=True)
            with open(local, 'wb') as f:
                f.write(data)
        except urllib.error.HTTPError:
            data = None
    _cache[path] = data
    return data


def vkey(v):
    parts = []
    for p in re.split(r'[.\-]', v):
        if p.isdigit():
            parts.append((2, int(p), ''))
        else:
            m = re.match(r'([a-zA-Z]+)(\d*)', p)
            q = (m.group(1).lower() if m else p.lower())
            rank = {'alpha': 0, 'a': 0, 'beta': 1, 'b': 1, 'rc': 2, 'cr': 2}.get(q, 3)
            if q in ('android', 'jre', 'final', 'ga', 'release'):
                rank = 4
            parts.append((1 if rank < 4 else 2, rank, int(m.group(2)) if m and m.group(2) else 0))
    while parts and parts[-1] == (2, 0, ''):
        parts.pop()
    return parts


def clean_version(v):
    v = v.strip()
    m = re.match(r'^[\[(]([^,\])]*)', v)
    if m:
        return m.group(1).strip()
    return v


# ---------------------------------------------------------------- pom

NS = re.compile(r'\{.*?\}')


def strip_ns(root):
    for el in root.iter():
        el.tag = NS.sub('', el.tag)
    return root


def load_pom(g, a, v, depth=0):
    data = fetch(g, a, v, 'pom')
    if data is None:
        return None
    root = strip_ns(ET.fromstring(data))
    props = {}
    mgmt = {}
    parent = root.find('parent')
    if parent is not None and depth < 10:
        pg, pa, pv = (parent.findtext(x) for x in ('groupId', 'artifactId', 'version'))
        p = load_pom(pg, pa, pv, depth + 1)
        if p:
            props.update(p['props'])
            mgmt.update(p['mgmt'])
    gid = root.findtext('groupId') or (parent.findtext('groupId') if parent is not None else g)
    ver = root.findtext('version') or (parent.findtext('version') if parent is not None else v)
    props.update({'project.groupId': gid, 'project.version': ver, 'pom.version': ver,
                  'project.artifactId': a, 'version': ver, 'groupId': gid})
    if parent is not None:
        props['project.parent.version'] = parent.findtext('version')
        props['project.parent.groupId'] = parent.findtext('groupId')
    pe = root.find('properties')
    if pe is not None:
        for c in pe:
            props[c.tag] = (c.text or '').strip()

    def sub(s):
        for _ in range(5):
            s2 = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
            if s2 == s:
                break
            s = s2
        return s

    dm = root.find('dependencyManagement/dependencies')
    if dm is not None:
        for d in dm.findall('dependency'):
            dg, da, dv = (sub(d.findtext(x) or '') for x in ('groupId', 'artifactId', 'version'))
            if (d.findtext('scope') or '') == 'import':
                b = load_pom(dg, da, clean_version(dv), depth + 1)
                if b:
                    for k, val in b['mgmt'].items():
                        mgmt.setdefault(k, val)
            else:
                mgmt[(dg, da)] = dv
    deps = []
    de = root.find('dependencies')
    if de is not None:
        for d in de.findall('dependency'):
            scope = d.findtext('scope') or 'compile'
            if scope not in ('compile', 'runtime') or (d.findtext('optional') or '').strip() == 'true':
                continue
            if d.findtext('classifier'):
                continue
            dg, da = sub(d.findtext('groupId')), sub(d.findtext('artifactId'))
            dv = sub(d.findtext('version') or mgmt.get((dg, da), ''))
            if dv:
                deps.append((dg, da, clean_version(dv)))
    packaging = sub(root.findtext('packaging') or 'jar')
    return {'props': props, 'mgmt': mgmt, 'deps': deps, 'packaging': packaging}


# ---------------------------------------------------------------- module

def pick_variant(variants):
    best, best_score = None, None
    for var in variants:
        at = var.get('attributes', {})
        if at.get('org.gradle.usage') not in ('java-runtime', 'kotlin-runtime'):
            continue
        if at.get('org.gradle.category', 'library') != 'library':
            continue
        plat = at.get('org.jetbrains.kotlin.platform.type')
        env = at.get('org.gradle.jvm.environment')
        score = 0
        if plat == 'androidJvm' or env == 'android':
            score += 10
        elif plat == 'jvm' or env == 'standard-jvm':
            score += 5
        elif plat is not None:
            continue
        if 'release' in var.get('name', '').lower():
            score += 1
        if best_score is None or score > best_score:
            best, best_score = var, score
    return best


def module_info(g, a, v):
    """-> dict(target=(g,a,v) or None, file_ext, deps=[(g,a,v)], constraints=[(g,a,v)])"""
    data = fetch(g, a, v, 'module')
    if data is not None:
        mod = json.loads(data)
        var = pick_variant(mod.get('variants', []))
        if var is None:
            return {'target': None, 'ext': None, 'deps': [], 'constraints': []}
        if 'available-at' in var:
            t = var['available-at']
            return {'target': (t['group'], t['module'], t['version']), 'ext': None, 'deps': [], 'constraints': []}
        deps, cons = [], []
        for d in var.get('dependencies', []):
            if d.get('attributes', {}).get('org.gradle.category') in ('platform', 'enforced-platform'):
                continue
            ver = d.get('version', {})
            dv = ver.get('strictly') or ver.get('requires') or ver.get('prefers')
            if dv:
                deps.append((d['group'], d['module'], clean_version(dv)))
        for d in var.get('dependencyConstraints', []):
            ver = d.get('version', {})
            dv = ver.get('strictly') or ver.get('requires') or ver.get('prefers')
            if dv:
                cons.append((d['group'], d['module'], clean_version(dv)))
        files = var.get('files', [])
        ext = files[0]['name'].rsplit('.', 1)[-1] if files else None
        return {'target': None, 'ext': ext, 'deps': deps, 'constraints': cons}
    pom = load_pom(g, a, v)
    if pom is None:
        return None
    p = pom['packaging']
    ext = 'aar' if p == 'aar' else ('pom' if p == 'pom' else 'jar')
    if ext == 'jar' and fetch(g, a, v, 'jar') is None and fetch(g, a, v, 'aar') is not None:
        ext = 'aar'
    return {'target': None, 'ext': ext, 'deps': pom['deps'], 'constraints': []}


def next_served(g, a, v):
    path = f"{g.replace('.', '/')}/{a}/maven-metadata.xml"
    with urllib.request.urlopen(f'{REPO}/{path}', timeout=60) as r:
        root = ET.fromstring(r.read())
    for cand in sorted((x.text for x in root.iter('version')), key=vkey):
        if vkey(cand) > vkey(v) and 'alpha' not in cand and 'beta' not in cand and '-rc' not in cand \
                and (fetch(g, a, cand, 'module') or fetch(g, a, cand, 'pom')):
            return cand
    raise SystemExit(f'not served: {g}:{a}:{v} nor a later release')


def resolve(roots, forced, dropped):
    selected = {}
    for g, a, v in roots:
        selected[(g, a)] = v
    for (g, a), v in forced.items():
        selected[(g, a)] = v
    while True:
        order, seen, infos, cons = [], set(), {}, {}

        def visit(ga, stack):
            if ga in seen or ga in dropped:
                return
            seen.add(ga)
            v = selected[ga]
            info = module_info(ga[0], ga[1], v)
            if info is None:
                missing.add(ga)
                return
            infos[ga] = info
            children = list(info['deps'])
            if info['target']:
                children = [info['target']]
            for c in info['constraints']:
                cons.setdefault((c[0], c[1]), []).append(c[2])
            for cg, ca, cv in children:
                k = (cg, ca)
                if k in forced:
                    pass
                elif k not in selected or vkey(cv) > vkey(selected[k]):
                    selected[k] = cv
                    changed[0] = True
                visit(k, stack + [ga])
            order.append(ga)

        changed = [False]
        missing = set()
        for g, a, v in roots:
            visit((g, a), [])
        for k, vs in cons.items():
            if k in seen and k not in forced:
                top = max(vs, key=vkey)
                if vkey(top) > vkey(selected[k]):
                    selected[k] = top
                    changed[0] = True
        if not changed[0]:
            for ga in missing:
                if ga in forced:
                    raise SystemExit(f'not served: {ga[0]}:{ga[1]}:{selected[ga]}')
                nv = next_served(ga[0], ga[1], selected[ga])
                print(f'warning: {ga[0]}:{ga[1]}:{selected[ga]} is not served; taking {nv}')
                selected[ga] = nv
                changed[0] = True
        if not changed[0]:
            break
    out = []
    for ga in order:
        info = infos[ga]
        if info['target'] is None and info['ext'] not in (None, 'pom'):
            out.append((ga[0], ga[1], selected[ga], info['ext']))
    return out


def main():
    deps_file, pom_file = sys.argv[1], sys.argv[2]
    main_roots, test_roots, forced, dropped = [], [], {}, set()
    for line in open(deps_file):
        line = line.split('#', 1)[0].strip()
        if not line:
            continue
        parts = line.split()
        if parts[0] == 'test':
            test_roots.append(tuple(parts[1].split(':')))
        elif parts[0] == 'force':
            g, a, v = parts[1].split(':')
            forced[(g, a)] = v
        elif parts[0] == 'drop':
            g, a = parts[1].split(':')
            dropped.add((g, a))
        else:
            main_roots.append(tuple(parts[0].split(':')))
    main_set = resolve(main_roots, forced, dropped)
    main_keys = {(g, a): v for g, a, v, _ in main_set}
    all_set = resolve(main_roots + test_roots, forced, dropped)
    lines = []
    for g, a, v, ext in main_set:
        lines.append((g, a, v, ext, None))
    for g, a, v, ext in all_set:
        if (g, a) in main_keys:
            if main_keys[(g, a)] != v:
                print(f'warning: test closure lifts {g}:{a} {main_keys[(g, a)]} -> {v} (kept)')
            continue
        lines.append((g, a, v, ext, 'test'))
    xml = []
    for g, a, v, ext, scope in lines:
        s = f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
        if ext != 'jar':
            s += f'<type>{ext}</type>'
        if scope:
            s += f'<scope>{scope}</scope>'
        s += '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>'
        xml.append('    ' + s)
    pom = open(pom_file).read()
    begin, end = '<!-- BEGIN AARLOCK -->', '<!-- END AARLOCK -->'
    i, j = pom.index(begin) + len(begin), pom.index(end)
    pom = pom[:i] + '\n' + '\n'.join(xml) + '\n    ' + pom[j:]
    open(pom_file, 'w').write(pom)
    print(f'{len(lines)} artifacts ({sum(1 for l in lines if l[3] == "aar")} aar, '
          f'{sum(1 for l in lines if l[4])} test-only)')


if __name__ == '__main__':
    main()
