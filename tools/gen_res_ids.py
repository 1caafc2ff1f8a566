"""Regenerates src/main/res/values/ids.xml and public.xml: every id name the code uses (R.id.x, ResIds.x,
MessageIds.x, ViewIds.x in src/main/java and stubs/, plus ids in layouts), pinned to its ViewIds value.
Run from anywhere: python3 tools/gen_res_ids.py"""
import re, subprocess, os
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
src = open('src/main/java/app/wallpaper/ViewIds.java').read()
src = re.sub(r'/\*.*?\*/', '', src, flags=re.S); src = re.sub(r'//[^\n]*', '', src)
vals = dict(re.findall(r'public static final int (\w+)\s*=\s*(\d+)\s*;', src))
vals.update(re.findall(r'^\s+(\w+)\s*=\s*(\d+)\s*;', src, flags=re.M))
dirs = ['src/main/java'] + (['stubs'] if os.path.isdir('stubs') else [])
out = subprocess.run(['grep', '-rhoE', r'\b(R\.id|ResIds|MessageIds|ViewIds)\.[A-Za-z0-9_]+'] + dirs, capture_output=True, text=True).stdout
names = sorted({l.split('.')[-1] for l in out.split()})
# ids referenced in layouts (must also be declared)
for root, _, files in os.walk('src/main/res'):
    for f in files:
        if f.endswith('.xml') and 'layout' in root:
            names = sorted(set(names) | set(re.findall(r'@\+?id/(\w+)', open(os.path.join(root, f)).read())))
missing = [n for n in names if n not in vals]
if missing: print('NOT IN ViewIds:', missing)
names = [n for n in names if n in vals]
with open('src/main/res/values/ids.xml', 'w') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Generated from the ids the code uses (R.id, ResIds, MessageIds, ViewIds). -->\n<resources>\n')
    for n in names: f.write('    <item type="id" name="%s"/>\n' % n)
    f.write('</resources>\n')
with open('src/main/res/values/public.xml', 'w') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Pins each used id to its value in app.wallpaper.ViewIds. -->\n<resources>\n')
    for n in names: f.write('    <public type="id" name="%s" id="0x%08x"/>\n' % (n, int(vals[n])))
    f.write('</resources>\n')
print(len(names), 'ids')
