#!/usr/bin/env python3
"""Rewrites the unpacked AAR resources (under the build dir) into forms that Debian's aapt (v1) reads:
<id name=".."/> becomes <item type="id" name=".."/>, @macro/ references take the macro's value and
the <macro> definitions go, an attr named twice in one declare-styleable is kept once, a
framework attr is not given a format again, a fraction dimen is written as an item, and
layouts name ids that are declared later as @+id.
Usage: fix-aar-res.py AAR_DIR (holding one folder per AAR with its res/)."""
import os
import re
import sys

root = sys.argv[1]
files = []
for dirpath, _, names in os.walk(root):
    if '/res/' in dirpath + '/':
        files += [os.path.join(dirpath, n) for n in names if n.endswith('.xml')]

macro_re = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>\s*', re.S)
macros = {}
texts = {}
for f in files:
    with open(f, encoding='utf-8') as fh:
        t = fh.read()
    texts[f] = t
    for name, value in macro_re.findall(t):
        macros[name] = value.strip()


def resolve(v, depth=0):
    m = re.fullmatch(r'@macro/(\S+)', v)
    return resolve(macros[m.group(1)], depth + 1) if m and m.group(1) in macros and depth < 10 else v


macros = {k: resolve(v) for k, v in macros.items()}
ref_re = re.compile(r'@macro/([A-Za-z0-9_.]+)')
styleable_re = re.compile(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', re.S)
attr_re = re.compile(r'\s*<attr\b[^>]*?\bname="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', re.S)


def dedupe(m):
    seen = set()

    def keep(a):
        if a.group(1) in seen:
            return ''
        seen.add(a.group(1))
        return a.group(0)
    return m.group(1) + attr_re.sub(keep, m.group(2)) + m.group(3)


for f, t in texts.items():
    n = macro_re.sub('', t)
    n = ref_re.sub(lambda m: macros.get(m.group(1), m.group(0)), n)
    n = re.sub(r'<id(\s+name="[^"]+")\s*/>', r'<item type="id"\1/>', n)
    n = re.sub(r'<id(\s+name="[^"]+")\s*>\s*</id>', r'<item type="id"\1/>', n)
    n = re.sub(r'<dimen(\s+name="[^"]+")>([0-9.]+%p?)</dimen>', r'<item\1 type="dimen">\2</item>', n)
    n = re.sub(r'(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?\bname="android:)', r'\1\2', n)
    n = re.sub(r'(<attr\b[^>]*?\bname="android:[^"]+")\s+format="[^"]*"', r'\1', n)
    if '/layout' in f:
        n = n.replace('"@id/', '"@+id/')
    if '<declare-styleable' in n:
        n = styleable_re.sub(dedupe, n)
    if n != t:
        with open(f, 'w', encoding='utf-8') as fh:
            fh.write(n)
