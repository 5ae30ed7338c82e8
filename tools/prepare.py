#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Copies the sources that are in the build (src/main/java and stubs/java, less the files named
   in tools/left-out.txt) to target/src, which both compilers read.
2. Unpacks each Android library (AAR) that Maven resolved: its classes into target/classes, its
   res/ into target/aar/<name>/res, rewriting the few aapt2-only forms that Debian's aapt1 rejects.
3. Runs aapt on the app's res and the libraries' res against Debian's framework-res.apk: it writes
   co.tbtrack.gps.R and the resource apk that Robolectric loads.
4. Writes one small R per library package, whose nested classes extend the app's.
5. Writes com/android/tools/test_config.properties for Robolectric.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

APP_PACKAGE = "co.tbtrack.gps"
R_TYPES = ["anim", "animator", "array", "attr", "bool", "color", "dimen", "drawable", "font",
           "fraction", "id", "integer", "interpolator", "layout", "menu", "mipmap", "plurals",
           "raw", "string", "style", "styleable", "transition", "xml"]


def copy_sources(base, target):
    left_out = set()
    with open(os.path.join(base, "tools", "left-out.txt")) as fh:
        for line in fh:
            line = line.split("#", 1)[0].strip()
            if line:
                left_out.add(line)
    out = os.path.join(target, "src")
    shutil.rmtree(out, ignore_errors=True)
    count = 0
    for root_rel in ("src/main/java", "stubs/java"):
        root = os.path.join(base, root_rel)
        for dirpath, _, files in os.walk(root):
            for name in files:
                if not name.endswith((".java", ".kt")):
                    continue
                path = os.path.join(dirpath, name)
                rel = os.path.relpath(path, base)
                if rel in left_out:
                    continue
                dest = os.path.join(out, os.path.relpath(path, root))
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                shutil.copyfile(path, dest)
                count += 1
    print(f"prepare: {count} source files in the build, {len(left_out)} left out")


def aar_name(path):
    return os.path.basename(path)[:-len(".aar")]


def extract_classes(dest, classes):
    jars = [os.path.join(dest, "classes.jar")]
    libs = os.path.join(dest, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for info in z.infolist():
                    if info.filename.startswith("META-INF/") and not info.filename.endswith(".kotlin_module"):
                        continue
                    z.extract(info, classes)


def unpack_aars(target):
    with open(os.path.join(target, "aar-files.txt")) as fh:
        aars = [p for p in fh.read().strip().split(os.pathsep) if p]
    # target/classes starts empty on every build, so no class file of a source that has since
    # been left out or removed survives to hide a compile error
    classes = os.path.join(target, "classes")
    shutil.rmtree(classes, ignore_errors=True)
    os.makedirs(classes)
    unpacked = []
    for aar in aars:
        dest = os.path.join(target, "aar", aar_name(aar))
        stamp = os.path.join(dest, ".done")
        if not os.path.exists(stamp):
            shutil.rmtree(dest, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest)
            res = os.path.join(dest, "res")
            if os.path.isdir(res):
                fix_res(res)
            open(stamp, "w").close()
        extract_classes(dest, classes)
        unpacked.append(dest)
    return unpacked


MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')


def fix_res(res):
    """Rewrites aapt2-only syntax in an unpacked library's res for aapt1."""
    for dirname in os.listdir(res):
        d = os.path.join(res, dirname)
        m = re.search(r"-v(\d+)", dirname)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(d)
            continue
        for name in os.listdir(d):
            path = os.path.join(d, name)
            if not name.endswith(".xml"):
                continue
            with open(path, encoding="utf-8") as fh:
                text = fh.read()
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            new = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>',
                         r'<item type="dimen" name="\1" format="fraction">\2</item>', new)
            macros = dict(MACRO.findall(new))
            if macros:
                new = MACRO.sub("", new)
                for k, v in macros.items():
                    new = new.replace("@macro/" + k, v.strip())
            # android: attributes in a styleable take no format and stand once
            def styleable(match):
                body = match.group(0)
                body = re.sub(r'(<attr name="android:[^"]+") format="[^"]*"', r"\1", body)
                body = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", body)
                body = re.sub(r'<attr name="android:lStar"\s*/>', "", body)
                seen = set()

                def once(am):
                    if am.group(1) in seen:
                        return ""
                    seen.add(am.group(1))
                    return am.group(0)
                return re.sub(r'<attr name="(android:[^"]+)"\s*/>', once, body)
            new = re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, new, flags=re.S)
            if new != text:
                with open(path, "w", encoding="utf-8") as fh:
                    fh.write(new)


ID_REF = re.compile(r"@\+?id/([A-Za-z0-9_.]+)")


def write_ids(target, res_dirs):
    ids = set()
    for res in res_dirs:
        for dirpath, _, files in os.walk(res):
            for name in files:
                if name.endswith(".xml"):
                    with open(os.path.join(dirpath, name), encoding="utf-8", errors="replace") as fh:
                        ids.update(ID_REF.findall(fh.read()))
    d = os.path.join(target, "android", "res-ids", "values")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "ids.xml"), "w") as fh:
        fh.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for i in sorted(ids):
            fh.write(f'  <item type="id" name="{i}"/>\n')
        fh.write("</resources>\n")
    return os.path.join(target, "android", "res-ids")


def run_aapt(base, target, framework, aar_dirs):
    res_dirs = [os.path.join(base, "src", "main", "res")]
    res_dirs += [os.path.join(d, "res") for d in aar_dirs if os.path.isdir(os.path.join(d, "res"))]
    ids_dir = write_ids(target, res_dirs)
    assets = os.path.join(target, "android", "assets")
    shutil.rmtree(assets, ignore_errors=True)
    os.makedirs(assets)
    for d in [os.path.join(base, "src", "main")] + aar_dirs:
        a = os.path.join(d, "assets")
        if os.path.isdir(a):
            shutil.copytree(a, assets, dirs_exist_ok=True)
    gen = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(target, "android", "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(base, "src", "main", "AndroidManifest.xml"), "-I", framework]
    for r in res_dirs:
        cmd += ["-S", r]
    cmd += ["-S", ids_dir, "-A", assets, "-J", gen, "-F", apk]
    subprocess.run(cmd, check=True)
    return gen, apk


def write_library_r(gen, aar_dirs):
    r_path = os.path.join(gen, *APP_PACKAGE.split("."), "R.java")
    with open(r_path) as fh:
        text = fh.read()
    text = text.replace("public static final class ", "public static class ")
    with open(r_path, "w") as fh:
        fh.write(text)
    present = [t for t in R_TYPES if f"public static class {t} " in text]
    packages = set()
    for d in aar_dirs:
        manifest = os.path.join(d, "AndroidManifest.xml")
        if os.path.exists(manifest):
            with open(manifest, encoding="utf-8") as fh:
                m = re.search(r'package="([^"]+)"', fh.read())
            if m and m.group(1) != APP_PACKAGE:
                packages.add(m.group(1))
    for pkg in sorted(packages):
        d = os.path.join(gen, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        lines = [f"package {pkg};", "", "public final class R {"]
        for t in present:
            extra = ""
            if t == "styleable" and "ColorStateListItem_lStar" in text:
                # android:lStar (API 31) is unknown to the API-29 framework: it reads the app attr
                extra = " public static int ColorStateListItem_android_lStar = ColorStateListItem_lStar; "
            lines.append(f"  public static final class {t} extends {APP_PACKAGE}.R.{t} {{{extra}}}")
        lines.append("}")
        with open(os.path.join(d, "R.java"), "w") as fh:
            fh.write("\n".join(lines) + "\n")


def write_test_config(target, apk):
    d = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as fh:
        fh.write(f"android_resource_apk={apk}\nandroid_custom_package={APP_PACKAGE}\n")


def main():
    base, target, framework = sys.argv[1:4]
    copy_sources(base, target)
    aar_dirs = unpack_aars(target)
    gen, apk = run_aapt(base, target, framework, aar_dirs)
    write_library_r(gen, aar_dirs)
    write_test_config(target, apk)


if __name__ == "__main__":
    main()
