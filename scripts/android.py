#!/usr/bin/env python3
"""Android build steps that Maven has no plug-in for (run by exec-maven-plugin, see pom.xml).

1. Puts the classes of every AAR (target/aars, copied by maven-dependency-plugin) into target/classes, and into
   target/aar-classes for kotlinc (which misses nested classes in a class-path folder that is also its output).
2. Links src/main/res with the res/ of every AAR, using Debian's aapt (v1) against Debian's framework-res.apk,
   into target/rvts.ap_, the resource APK that Robolectric loads. AAR resources that aapt v1 can't read are
   rewritten on the way. Every id of the committed R classes is pinned (a public.xml made from them).
3. Writes the R class of each AAR package from the AAR's R.txt at the linked ids (target/generated-sources/r).
   The R classes that the repository commits are left alone.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

BASE, TARGET = sys.argv[1:3]
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MAX_API = 29  # the API level of Debian's framework-res.apk
COMMITTED_R = {
    'com.example.rvts': 'src/main/java/com/example/rvts/R.java',
    'com.example.navigation_drawer': 'src/main/java/com/example/navigation_drawer/R.java',
    'androidx.recyclerview': 'src/main/java/androidx/recyclerview/R.java',
}
ANDROID_NS = '{http://schemas.android.com/apk/res/android}'
VALUE_TYPES = {'color', 'dimen', 'string', 'bool', 'integer', 'style', 'attr', 'declare-styleable', 'array',
               'string-array', 'integer-array', 'plurals', 'item', 'id', 'drawable', 'fraction'}


def fresh(path, *sources):
    return os.path.exists(path) and all(os.path.getmtime(path) >= os.path.getmtime(s) for s in sources)


def unpack_aars():
    aars = sorted(os.path.join(TARGET, 'aars', f) for f in os.listdir(os.path.join(TARGET, 'aars')))
    classes = [os.path.join(TARGET, 'classes'), os.path.join(TARGET, 'aar-classes')]
    done = []
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        out = os.path.join(TARGET, 'aar', name)
        stamp = out + '.unpacked'
        done.append(out)
        if fresh(stamp, aar):
            continue
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        libs = os.path.join(out, 'libs')
        for jar in ['classes.jar'] + ['libs/' + j for j in (sorted(os.listdir(libs)) if os.path.isdir(libs) else [])]:
            if os.path.exists(os.path.join(out, jar)):
                for folder in classes:
                    with zipfile.ZipFile(os.path.join(out, jar)) as z:
                        z.extractall(folder)
        if os.path.isdir(os.path.join(out, 'res')):
            rewrite_res(os.path.join(out, 'res'))
        open(stamp, 'w').close()
    return done


def api_of(folder):
    m = re.search(r'-v(\d+)(?:-|$)', folder)
    return int(m.group(1)) if m else 0


def rewrite_res(res):
    """Makes an AAR's res/ readable by aapt v1."""
    kept, dropped = set(), {}
    macros = {}
    for folder in sorted(os.listdir(res)):
        if folder.startswith('values'):
            for f in os.listdir(os.path.join(res, folder)):
                for el in ET.parse(os.path.join(res, folder, f)).getroot():
                    if el.tag == 'macro':
                        macros[el.get('name')] = (el.text or '').strip()
    for folder in sorted(os.listdir(res)):
        path = os.path.join(res, folder)
        newer = api_of(folder) > MAX_API
        rtype = folder.split('-')[0]
        for f in sorted(os.listdir(path)):
            file = os.path.join(path, f)
            if rtype == 'values':
                tree = ET.parse(file)
                for el in list(tree.getroot()):
                    key = (el.get('type', el.tag), el.get('name'))
                    if newer:
                        dropped.setdefault(key, el)
                    else:
                        kept.add(key)
            else:
                key = (rtype, f.split('.')[0])
                if newer:
                    dropped.setdefault(key, None)
                else:
                    kept.add(key)
        if newer:
            shutil.rmtree(path)
    for folder in os.listdir(res):
        for f in os.listdir(os.path.join(res, folder)):
            if f.endswith('.xml'):
                fix_file(os.path.join(res, folder, f), folder.split('-')[0], macros)
    plain = []
    for (rtype, name), el in dropped.items():
        if (rtype, name) in kept:
            continue
        if rtype in ('color', 'drawable'):
            plain.append('<item type="%s" name="%s">#ff808080</item>' % (rtype, name))
        elif rtype == 'style':
            plain.append('<style name="%s" parent="%s"/>' % (name, el.get('parent', '')))
        elif rtype == 'dimen':
            plain.append('<dimen name="%s">0dp</dimen>' % name)
        elif rtype in ('bool', 'integer', 'string', 'attr'):
            plain.append(ET.tostring(el, encoding='unicode').strip())
        else:
            plain.append('<item type="%s" name="%s">@null</item>' % (rtype, name))
    if plain:
        os.makedirs(os.path.join(res, 'values'), exist_ok=True)
        with open(os.path.join(res, 'values', 'newer_api.xml'), 'w') as out:
            out.write('<resources>\n%s\n</resources>\n' % '\n'.join(plain))


def fix_file(file, rtype, macros):
    text = open(file, encoding='utf-8').read()
    orig = text
    if rtype == 'values':
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
        text = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>',
                      r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
        text = re.sub(r'<attr [^>]*name="android:[^>]*>', lambda m: re.sub(r' format="[^"]*"', '', m.group(0)), text)
        text = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)
    else:
        text = text.replace('"@id/', '"@+id/')
    text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
    text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: resolve_macro(m.group(1), macros), text)
    if text != orig:
        open(file, 'w', encoding='utf-8').write(text)


def resolve_macro(name, macros):
    value = macros[name]
    while value.startswith('@macro/'):
        value = macros[value[7:]]
    return value


def read_committed_r(path):
    """(type, name, id) of every int field of a committed R class."""
    entries, rtype = [], None
    for line in open(os.path.join(BASE, path), encoding='utf-8'):
        m = re.search(r'class (\w+) \{', line)
        if m and m.group(1) != 'R':
            rtype = m.group(1)
        m = re.search(r'public static int (\w+) = (\d+);', line)
        if m and rtype != 'styleable':
            entries.append((rtype, m.group(1), int(m.group(2))))
    return entries


def resource_names(res_dirs):
    """Resource names by (type, field name): R fields turn dots into underscores."""
    names = {}
    for res in res_dirs:
        if not os.path.isdir(res):
            continue
        for folder in os.listdir(res):
            rtype = folder.split('-')[0]
            for f in os.listdir(os.path.join(res, folder)):
                if rtype != 'values':
                    names[(rtype, f.split('.')[0])] = f.split('.')[0]
                    continue
                for el in ET.parse(os.path.join(res, folder, f)).getroot():
                    name = el.get('name')
                    t = el.get('type', el.tag)
                    t = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(t, t)
                    if name:
                        names.setdefault((t, name.replace('.', '_')), name)
    return names


def write_public(res_dirs):
    out = os.path.join(TARGET, 'res-pinned', 'values')
    os.makedirs(out, exist_ok=True)
    names = resource_names(res_dirs)
    public, ids = [], []
    for path in COMMITTED_R.values():
        for rtype, field, rid in read_committed_r(path):
            name = names.get((rtype, field), field)
            public.append('<public type="%s" name="%s" id="0x%08x"/>' % (rtype, name, rid))
            if rtype == 'id':
                ids.append('<item type="id" name="%s"/>' % name)
    with open(os.path.join(out, 'public.xml'), 'w', encoding='utf-8') as f:
        f.write('<resources>\n%s\n</resources>\n' % '\n'.join(public))
    with open(os.path.join(out, 'ids.xml'), 'w', encoding='utf-8') as f:
        f.write('<resources>\n%s\n</resources>\n' % '\n'.join(sorted(set(ids))))


def link(aar_dirs):
    res_dirs = [os.path.join(BASE, 'src/main/res')] + [os.path.join(d, 'res') for d in aar_dirs
                                                       if os.path.isdir(os.path.join(d, 'res'))]
    write_public(res_dirs)
    symbols = os.path.join(TARGET, 'r-symbols')
    os.makedirs(symbols, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(BASE, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK,
           '-F', os.path.join(TARGET, 'rvts.ap_'), '-J', symbols, '--output-text-symbols', symbols,
           '-S', os.path.join(TARGET, 'res-pinned')]
    for res in res_dirs:
        if os.path.isdir(res):
            cmd += ['-S', res]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit('aapt failed')
    return os.path.join(symbols, 'R.txt')


def parse_rtxt(path):
    table = {}
    for line in open(path, encoding='utf-8'):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            table[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return table


def library_styleables(rtxt, linked):
    """The styleables of an AAR's R.txt at the linked attr ids, as {field: (java type, value)}. Framework attrs
    keep their ids, also those that aapt v1 doesn't know (android:lStar), so every index the library reads exists."""
    arrays, indices = {}, {}
    for line in open(rtxt, encoding='utf-8'):
        parts = line.split(' ', 3)
        if len(parts) < 4:
            continue
        jtype, rtype, name, value = parts[0], parts[1], parts[2], parts[3].strip()
        if jtype == 'int[]':
            arrays[name] = [int(v, 16) for v in value.strip('{} ').replace(',', ' ').split()]
        elif rtype == 'styleable':
            indices[name] = int(value)
    members = {name: [] for name in arrays}
    for field, index in indices.items():
        owner = max((n for n in arrays if field.startswith(n + '_')), key=len)
        attr, value = field[len(owner) + 1:], arrays[owner][index]
        if not (attr.startswith('android_') and 0 < value < 0x7f000000):
            if ('attr', attr) not in linked:
                continue  # an attr of another version of a library this one was built with
            value = int(linked[('attr', attr)][1], 16)
        members[owner].append((value, field))
    fields = {}
    for name, entries in members.items():
        entries.sort()
        fields[name] = ('int[]', '{ %s }' % ', '.join('0x%08x' % v for v, f in entries))
        for position, (value, field) in enumerate(entries):
            fields[field] = ('int', str(position))
    return fields


def write_library_r(aar_dirs, linked):
    out_root = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(out_root, ignore_errors=True)
    by_package = {}
    for d in aar_dirs:
        rtxt = os.path.join(d, 'R.txt')
        if not os.path.exists(rtxt) or not os.path.exists(os.path.join(d, 'AndroidManifest.xml')):
            continue
        package = ET.parse(os.path.join(d, 'AndroidManifest.xml')).getroot().get('package')
        if package in COMMITTED_R:
            continue
        types = by_package.setdefault(package, {})
        types.setdefault('styleable', {}).update(library_styleables(rtxt, linked))
        for line in open(rtxt, encoding='utf-8'):
            parts = line.split(' ', 3)
            if len(parts) == 4 and parts[1] != 'styleable' and (parts[1], parts[2]) in linked:
                types.setdefault(parts[1], {})[parts[2]] = linked[(parts[1], parts[2])]
    for package, types in by_package.items():
        body = []
        for rtype in sorted(types):
            body.append('  public static final class %s {' % rtype)
            for name, (jtype, value) in sorted(types[rtype].items()):
                body.append('    public static %s %s = %s;' % (jtype, name, value))
            body.append('  }')
        folder = os.path.join(out_root, *package.split('.'))
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, 'R.java'), 'w', encoding='utf-8') as f:
            f.write('package %s;\n\npublic final class R {\n%s\n}\n' % (package, '\n'.join(body)))


def main():
    aar_dirs = unpack_aars()
    os.makedirs(os.path.join(TARGET, 'generated-sources', 'r'), exist_ok=True)
    if len(sys.argv) > 3 and sys.argv[3] == 'false':
        return  # -Dandroid.link=false: classes only, no resources
    rtxt = link(aar_dirs)
    write_library_r(aar_dirs, parse_rtxt(rtxt))


if __name__ == '__main__':
    main()
