#!/usr/bin/env python3
"""Build step run by Maven at `initialize` (see pom.xml).

1. Fetches the pinned libraries of build/libraries.txt (and build/test-libraries.txt)
   without transitive resolution: AndroidX POMs pin exact version ranges that Maven's
   resolver can't reconcile, so the full closure is listed here instead.
2. Puts every library's classes (an AAR's classes.jar and libs/*.jar, or the jar itself)
   into one jar, target/android/libs.jar, which pom.xml puts on the class path.
3. Compiles src/main/AndroidManifest.xml, src/main/res and the AARs' resources with
   Debian's aapt against its framework-res.apk into R.java (for the app and for each
   library package) and target/android/resources.ap_, which Robolectric loads.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
OUT = os.path.join(ROOT, 'target', 'android')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# Attributes of the Android framework newer than Debian's framework-res.apk (API 29):
# aapt can't link them, so they are dropped from the libraries' resources.
ANDROID_ATTR = re.compile(r'android:([A-Za-z_]+)')


def read_list(name):
    path = os.path.join(ROOT, 'build', name)
    return [line.strip().split(':') for line in open(path) if line.strip() and not line.startswith('#')]


def newer(target, *sources):
    if not os.path.exists(target):
        return False
    t = os.path.getmtime(target)
    return all(os.path.getmtime(s) <= t for s in sources)


def fetch(libs, folder):
    """Copies the listed artifacts into folder with one Maven call."""
    deps = ''.join(
        f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
        f'<type>{t}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
        f'</exclusion></exclusions></dependency>' for g, a, v, t in libs)
    pom = ('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
           '<groupId>build</groupId><artifactId>fetch</artifactId><version>1</version>'
           f'<packaging>pom</packaging><dependencies>{deps}</dependencies></project>')
    work = folder + '-pom'
    os.makedirs(work, exist_ok=True)
    with open(os.path.join(work, 'pom.xml'), 'w') as f:
        f.write(pom)
    shutil.rmtree(folder, ignore_errors=True)
    subprocess.check_call(['mvn', '-B', '-q', '-f', os.path.join(work, 'pom.xml'),
                           'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies',
                           '-DoutputDirectory=' + folder, '-Dmdep.prependGroupId=true'])


def merge(folder, target, aar_dir=None):
    """Puts the classes of every jar and AAR in folder into one jar; unpacks AAR resources."""
    seen = set()
    with zipfile.ZipFile(target + '.tmp', 'w', zipfile.ZIP_DEFLATED) as out:
        def add(jar_bytes_or_path):
            with zipfile.ZipFile(jar_bytes_or_path) as jar:
                for entry in jar.infolist():
                    name = entry.filename
                    if entry.is_dir() or name in seen or re.match(r'META-INF/[^/]+\.(SF|RSA|DSA|EC)$', name):
                        continue
                    if name == 'META-INF/MANIFEST.MF' or name.startswith('META-INF/versions/'):
                        continue
                    seen.add(name)
                    out.writestr(entry, jar.read(name))
        for file in sorted(os.listdir(folder)):
            path = os.path.join(folder, file)
            if file.endswith('.jar'):
                add(path)
            elif file.endswith('.aar'):
                import io
                with zipfile.ZipFile(path) as aar:
                    names = aar.namelist()
                    if 'classes.jar' in names:
                        add(io.BytesIO(aar.read('classes.jar')))
                    for n in names:
                        if n.startswith('libs/') and n.endswith('.jar'):
                            add(io.BytesIO(aar.read(n)))
                    if aar_dir is not None:
                        lib = os.path.join(aar_dir, file[:-4])
                        for n in names:
                            if n.startswith('res/') or n == 'AndroidManifest.xml':
                                aar.extract(n, lib)
    os.replace(target + '.tmp', target)


def framework_attrs():
    cache = os.path.join(OUT, 'framework-attrs.txt')
    if not os.path.exists(cache):
        dump = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
        names = sorted(set(re.findall(r'android:attr/([A-Za-z_]+)', dump)))
        with open(cache, 'w') as f:
            f.write('\n'.join(names))
    return set(open(cache).read().split())


def dedupe_attrs(match):
    seen = set()

    def once(attr):
        name = re.search(r'name="([^"]+)"', attr.group(0)).group(1)
        if name in seen:
            return ''
        seen.add(name)
        return attr.group(0)
    return re.sub(r'<attr\s+name="[^"]+"\s*/>', once, match.group(0))


def sanitize(res_dir, known):
    """Drops from a library's resources what Debian's aapt (API 29) can't compile."""
    for parent, _, files in os.walk(res_dir):
        qualifier = os.path.basename(parent)
        for file in files:
            path = os.path.join(parent, file)
            if not file.endswith('.xml'):
                continue
            text = open(path, encoding='utf-8').read()
            if 'aapt:attr' in text or re.search(r'-v(3[0-9]|[4-9][0-9])\b', qualifier):
                os.remove(path)
                continue
            if qualifier.startswith('values'):
                fixed = re.sub(r'<(attr|item)\s+name="android:([A-Za-z_]+)"[^>]*?(/>|>.*?</\1>)',
                               lambda m: m.group(0) if m.group(2) in known else '', text, flags=re.S)
                fixed = re.sub(r'<macro\b.*?</macro>|<macro\b[^>]*/>|<overlayable\b.*?</overlayable>', '', fixed, flags=re.S)
                fixed = re.sub(r'<id\s+name=', '<item type="id" name=', fixed)
                fixed = re.sub(r'<attr\s+format="[^"]*"\s+name="android:', '<attr name="android:', fixed)
                fixed = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe_attrs, fixed, flags=re.S)
            else:
                fixed = re.sub(r'\s(android:[A-Za-z_]+)="[^"]*"',
                               lambda m: m.group(0) if m.group(1)[8:] in known else '', text)
            if fixed != text:
                with open(path, 'w', encoding='utf-8') as f:
                    f.write(fixed)


def aapt(aar_dir):
    gen = os.path.join(ROOT, 'target', 'generated-sources', 'r')
    apk = os.path.join(OUT, 'resources.ap_')
    manifest = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
    res = os.path.join(ROOT, 'src', 'main', 'res')
    sources = [manifest, os.path.join(OUT, 'libs.jar')]
    for parent, _, files in os.walk(res):
        sources += [os.path.join(parent, f) for f in files]
    if newer(apk, *sources) and os.path.isdir(gen):
        return
    packages, res_dirs = [], []
    for lib in sorted(os.listdir(aar_dir)):
        lib_manifest = os.path.join(aar_dir, lib, 'AndroidManifest.xml')
        if not os.path.exists(lib_manifest):
            continue
        package = re.search(r'package="([^"]+)"', open(lib_manifest).read()).group(1)
        packages.append(package)
        # Material Components' resources use macros, which Debian's aapt can't compile;
        # its classes stay on the class path.
        if os.path.isdir(os.path.join(aar_dir, lib, 'res')) and 'google.android.material' not in lib:
            res_dirs.append(os.path.join(aar_dir, lib, 'res'))
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', manifest, '-I', FRAMEWORK, '-J', gen, '-F', apk,
               '--extra-packages', ':'.join(sorted(set(packages)))]
    if os.path.isdir(res):
        command += ['-S', res]
    for d in res_dirs:
        command += ['-S', d]
    if subprocess.call(command):
        sys.exit('aapt failed')


def main():
    os.makedirs(OUT, exist_ok=True)
    libs_jar = os.path.join(OUT, 'libs.jar')
    aar_dir = os.path.join(OUT, 'aar')
    libs_list = os.path.join(ROOT, 'build', 'libraries.txt')
    if not newer(libs_jar, libs_list, __file__):
        deps = os.path.join(OUT, 'deps')
        fetch(read_list('libraries.txt'), deps)
        shutil.rmtree(aar_dir, ignore_errors=True)
        # libs.jar comes last, so a run stopped before the resources are sanitized starts over.
        merge(deps, libs_jar + '.new', aar_dir)
        known = framework_attrs()
        for lib in os.listdir(aar_dir):
            sanitize(os.path.join(aar_dir, lib, 'res'), known)
        os.replace(libs_jar + '.new', libs_jar)
    test_jar = os.path.join(OUT, 'test-libs.jar')
    test_list = os.path.join(ROOT, 'build', 'test-libraries.txt')
    if not newer(test_jar, test_list, __file__):
        deps = os.path.join(OUT, 'test-deps')
        fetch(read_list('test-libraries.txt'), deps)
        merge(deps, test_jar)
    aapt(aar_dir)
    config = os.path.join(OUT, 'test-config', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.join(OUT, 'resources.ap_'))
        f.write('android_merged_manifest=%s\n' % os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'))
        f.write('android_merged_assets=%s\n' % os.path.join(ROOT, 'src', 'main', 'assets'))
        f.write('android_custom_package=com.syrino.android\n')


if __name__ == '__main__':
    sys.exit(main())
