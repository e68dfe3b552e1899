#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Links the sources listed in tools/ready.txt into target/ready, which the compilers read.
2. Unpacks each AAR that maven-dependency-plugin copied to target/aars: its classes go into
   target/classes, its res is rewritten into the form Debian's aapt v1 reads.
3. Packages src/main/res and the AARs' res with aapt into target/app.ap_ (Robolectric's resource
   table), and writes an R class for every package that has no hand-written R in src/main/java.
4. Writes com/android/tools/test_config.properties, which tells Robolectric where the app is.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
SRC = os.path.join(ROOT, "src", "main", "java")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.zallador.newmirror"
# Packages whose R comes from this table although no AAR of theirs is in the build.
FULL_R_PACKAGES = ["com.zallador.app_real", "com.jalrabex.task", "com.zallador.ad_lib"]


def link_ready():
    ready = os.path.join(TARGET, "ready")
    shutil.rmtree(ready, ignore_errors=True)
    with open(os.path.join(ROOT, "tools", "ready.txt")) as f:
        entries = [l.strip() for l in f if l.strip() and not l.startswith("#")]
    for entry in entries:
        for match in glob.glob(os.path.join(SRC, entry), recursive=True):
            # A matched folder is linked file by file: kotlinc does not follow a linked folder.
            files = [os.path.join(d, n) for d, _, ns in os.walk(match) for n in ns] or [match]
            for path in files:
                rel = os.path.relpath(path, SRC)
                dest = os.path.join(ready, rel)
                if os.path.lexists(dest):
                    continue
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                os.symlink(path, dest)


def rewrite_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    text = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<dimen\s+name="([^"]+)">([^<]*%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    return text


def unpack_aars():
    aars = sorted(glob.glob(os.path.join(TARGET, "aars", "*.aar")))
    classes = os.path.join(TARGET, "classes")
    os.makedirs(classes, exist_ok=True)
    libs = []
    for aar in aars:
        name = os.path.basename(aar)[:-4]
        out = os.path.join(TARGET, "aar", name)
        stamp = os.path.join(out, ".unpacked")
        if not os.path.exists(stamp):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            for path in glob.glob(os.path.join(out, "res", "**", "*.xml"), recursive=True):
                with open(path, encoding="utf-8") as f:
                    text = f.read()
                if os.path.basename(os.path.dirname(path)).startswith("values"):
                    new = rewrite_values(text)
                else:
                    new = text.replace('"@id/', '"@+id/')
                if new != text:
                    with open(path, "w", encoding="utf-8") as f:
                        f.write(new)
            open(stamp, "w").close()
        jars = [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar"))
        for jar in jars:
            if not os.path.exists(jar) or os.path.exists(os.path.join(classes, ".jar-" + name + "-" + os.path.basename(jar))):
                continue
            with zipfile.ZipFile(jar) as z:
                for member in z.namelist():
                    if not member.startswith("META-INF/MANIFEST"):
                        z.extract(member, classes)
            open(os.path.join(classes, ".jar-" + name + "-" + os.path.basename(jar)), "w").close()
        package = None
        manifest = os.path.join(out, "AndroidManifest.xml")
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
            package = m.group(1) if m else None
        libs.append((name, out, package))
    return libs


def run_aapt(libs):
    gen = os.path.join(TARGET, "aapt")
    os.makedirs(gen, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--max-res-version", "29",
           "-M", MANIFEST, "-I", FRAMEWORK, "-S", os.path.join(ROOT, "src", "main", "res")]
    for _, out, _ in libs:
        if os.path.isdir(os.path.join(out, "res")):
            cmd += ["-S", os.path.join(out, "res")]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-F", os.path.join(TARGET, "app.ap_"), "-J", gen, "--output-text-symbols", gen]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt failed")
    return os.path.join(gen, "R.txt")


def parse_symbols(path):
    symbols = {}
    with open(path) as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def r_class(package, symbols, names):
    by_type = {}
    for key in names:
        if key in symbols:
            by_type.setdefault(key[0], []).append(key)
    lines = ["package %s;\n\npublic final class R {\n" % package]
    for rtype in sorted(by_type):
        lines.append("    public static final class %s {\n" % rtype)
        for key in sorted(by_type[rtype]):
            jtype, value = symbols[key]
            if jtype == "int[]":
                value = "{ " + value.strip("{} ") + " }"
            lines.append("        public static final %s %s = %s;\n" % (jtype, key[1], value))
        lines.append("    }\n")
    lines.append("}\n")
    return "".join(lines)


def write_r_classes(libs, rtxt):
    symbols = parse_symbols(rtxt)
    own = set()
    for path in glob.glob(os.path.join(SRC, "**", "R.java"), recursive=True):
        own.add(os.path.relpath(os.path.dirname(path), SRC).replace(os.sep, "."))
    own.add(APP_PACKAGE)
    packages = {p: set(symbols) for p in FULL_R_PACKAGES}
    for _, out, package in libs:
        lib_r = os.path.join(out, "R.txt")
        if package and os.path.exists(lib_r):
            packages.setdefault(package, set()).update(parse_symbols(lib_r))
    gen = os.path.join(TARGET, "generated-sources", "r")
    wanted = set()
    for package, names in packages.items():
        if package in own:
            continue
        path = os.path.join(gen, package.replace(".", os.sep), "R.java")
        wanted.add(path)
        text = r_class(package, symbols, names)
        if not os.path.exists(path) or open(path).read() != text:
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "w") as f:
                f.write(text)
    for path in glob.glob(os.path.join(gen, "**", "R.java"), recursive=True):
        if path not in wanted:
            os.remove(path)


def write_test_config():
    path = os.path.join(TARGET, "classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write("android_merged_manifest=%s\n" % MANIFEST)
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "app.ap_"))
        f.write("android_custom_package=%s\n" % APP_PACKAGE)


if __name__ == "__main__":
    link_ready()
    libs = unpack_aars()
    write_r_classes(libs, run_aapt(libs))
    write_test_config()
