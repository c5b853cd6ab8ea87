#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml (and ids.xml) from the id tables in the first commit.

The code reads resource ids from the classes AnimRes, DiseaseStrings, ColorRes, DimenResIds,
DrawableResIds, ViewIds, LayoutIds, StringResources and StyleIds, so R must give each resource the
same number. This pins every name of those classes that src/main/res defines to its value; aapt
refuses a public name that is not defined, so run it again after adding resources (after a build,
so that the unpacked AARs' resources, which those tables also number, are found too):
    python3 tools/public_xml.py
"""
import os, re, glob

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
RES = os.path.join(ROOT, 'src/main/res')
IDS = os.path.join(ROOT, 'src/main/java/cc/rallatec/hardboiled/patient')
# AnimRes is not pinned: its ids are of type 0x01, which aapt v1 keeps for attr (the code loads
# animations through R.anim instead).
TABLES = {'DiseaseStrings': 'array', 'ColorRes': 'color', 'DimenResIds': 'dimen',
          'DrawableResIds': 'drawable', 'ViewIds': 'id', 'LayoutIds': 'layout',
          'StringResources': 'string', 'StyleIds': 'style'}
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style',
              'string-array': 'array', 'integer-array': 'array', 'array': 'array',
              'enum': 'id', 'flag': 'id'}
GENERATED = ('public.xml', 'ids.xml')


def defined_resources():
    """(type, field name) -> name as written in the resources."""
    found = {}
    paths = glob.glob(os.path.join(RES, '*', '*'))
    paths += glob.glob(os.path.join(ROOT, 'android-libs/target/aar/*/res/*/*'))
    for path in paths:
        folder, file = os.path.basename(os.path.dirname(path)), os.path.basename(path)
        kind = folder.split('-')[0]
        if kind == 'values':
            if file in GENERATED:
                continue
            text = open(path, encoding='utf-8').read()
            for tag, name in re.findall(r'<([\w-]+)\s+name="([^"]+)"', text):
                if tag in VALUE_TAGS:
                    found[(VALUE_TAGS[tag], name.replace('.', '_'))] = name
            for rtype, name in re.findall(r'<item\s+type="(\w+)"\s+name="([^"]+)"', text):
                found[(rtype, name)] = name
            for name, rtype in re.findall(r'<item\s+name="([^"]+)"\s+type="(\w+)"', text):
                found[(rtype, name)] = name
        else:
            found[(kind, file.split('.')[0])] = file.split('.')[0]
        if kind == 'layout':
            for name in re.findall(r'"@\+id/([\w]+)"', open(path, encoding='utf-8').read()):
                found[('id', name)] = name
    return found


def main():
    found = defined_resources()
    pins, layout_ids = [], []
    for cls, rtype in TABLES.items():
        text = open(os.path.join(IDS, cls + '.java'), encoding='utf-8').read()
        for field, value in re.findall(r'public static int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', text):
            if (rtype, field) in found:
                pins.append((rtype, found[(rtype, field)], int(value, 0)))
                if rtype == 'id':
                    layout_ids.append(field)
    with open(os.path.join(RES, 'values/public.xml'), 'w', encoding='utf-8') as out:
        out.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by tools/public_xml.py. -->\n<resources>\n')
        for rtype, name, value in sorted(pins, key=lambda p: p[2]):
            out.write(f'    <public type="{rtype}" name="{name}" id="0x{value:08x}" />\n')
        out.write('</resources>\n')
    # aapt accepts a public id only when it is declared in values, not only as @+id in a layout.
    with open(os.path.join(RES, 'values/ids.xml'), 'w', encoding='utf-8') as out:
        out.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by tools/public_xml.py. -->\n<resources>\n')
        for name in sorted(layout_ids):
            out.write(f'    <item type="id" name="{name}" />\n')
        out.write('</resources>\n')


if __name__ == '__main__':
    main()
