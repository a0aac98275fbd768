#!/usr/bin/env python3
"""The Android part of the Maven build (run by exec-maven-plugin in generate-sources).

1. Links the sources of src/main/java, less the build's exclusion list, into target/src-included.
2. Unpacks the AARs that maven-dependency-plugin copied into target/aars/<scope>/ and pours their
   classes.jar and libs/*.jar into target/classes (test scope: target/test-classes).
3. Compiles src/main/res with the AARs' res (copies mended for Debian's aapt v1) into R.java for the
   app, an R class for every library package, and the resources apk that Robolectric loads
   (com/android/tools/test_config.properties).
Usage: android.py <project dir> <target dir> [excluded paths under src/main/java, whitespace separated]
"""
import os, re, shutil, subprocess, sys, zipfile

base, target = sys.argv[1], sys.argv[2]
excludes = set(sys.argv[3].split()) if len(sys.argv) > 3 else set()
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.ralmevan.app"


def link_sources():
    src = os.path.join(base, "src/main/java")
    out = os.path.join(target, "src-included")
    shutil.rmtree(out, ignore_errors=True)
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), src)
            if rel in excludes:
                continue
            dst = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.symlink(os.path.join(root, f), dst)


def pour(jar, into):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            if name.endswith("/") or re.match(r"META-INF/(MANIFEST\.MF|.*\.(SF|RSA|DSA))$", name):
                continue
            path = os.path.join(into, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as f:
                f.write(z.read(name))


def mend_res(src, dst):
    """Copies an AAR's res folder into the form aapt v1 accepts."""
    shutil.rmtree(dst, ignore_errors=True)
    files = {}
    for folder in sorted(os.listdir(src)):
        m = re.search(r"-v(\d+)(-|$)", folder)
        if m and int(m.group(1)) >= 31:
            continue
        for f in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, f)
            if f.endswith(".xml"):
                files[os.path.join(folder, f)] = open(path, encoding="utf-8").read()
            else:
                os.makedirs(os.path.join(dst, folder), exist_ok=True)
                shutil.copy(path, os.path.join(dst, folder, f))
    macros, fractions = {}, set()
    for text in files.values():
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[name] = value
        fractions.update(re.findall(r'<dimen name="([^"]+)">[^<]*%</dimen>', text))
    for rel, text in files.items():
        text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
        text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="fraction">\2</item>', text)
        text = re.sub(r"@dimen/([\w.]+)", lambda m: "@fraction/" + m.group(1) if m.group(1) in fractions else m.group(0), text)
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", text)
        text = text.replace('<attr name="android:lStar"/>', "")  # not in framework-res API 29
        if rel.startswith("layout"):
            text = text.replace('"@id/', '"@+id/')
        os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
        open(os.path.join(dst, rel), "w", encoding="utf-8").write(text)


def unpack_aars():
    libs = []  # (package, R.txt path, mended res dir or None)
    for scope, into in (("compile", "classes"), ("test", "test-classes")):
        folder = os.path.join(target, "aars", scope)
        if not os.path.isdir(folder):
            continue
        for aar in sorted(os.listdir(folder)):
            out = os.path.join(target, "aar", aar[:-4])
            stamp = os.path.join(out, ".done")
            if not os.path.exists(stamp):
                shutil.rmtree(out, ignore_errors=True)
                with zipfile.ZipFile(os.path.join(folder, aar)) as z:
                    z.extractall(out)
                if os.path.isdir(os.path.join(out, "res")):
                    mend_res(os.path.join(out, "res"), os.path.join(out, "res-aapt"))
                open(stamp, "w").close()
            poured = os.path.join(target, into, ".aar-" + aar[:-4])
            if not os.path.exists(poured):
                jars = [os.path.join(out, "classes.jar")]
                if os.path.isdir(os.path.join(out, "libs")):
                    jars += [os.path.join(out, "libs", j) for j in os.listdir(os.path.join(out, "libs")) if j.endswith(".jar")]
                for jar in jars:
                    if os.path.exists(jar):
                        pour(jar, os.path.join(target, into))
                os.makedirs(os.path.dirname(poured), exist_ok=True)
                open(poured, "w").close()
            manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            res = os.path.join(out, "res-aapt")
            libs.append((package, os.path.join(out, "R.txt"), res if os.path.isdir(res) and scope == "compile" else None))
    return libs


def parse_rtxt(path):
    entries = {}
    if os.path.exists(path):
        for line in open(path, encoding="utf-8"):
            parts = line.split(None, 3)
            if len(parts) == 4:
                entries[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return entries


def write_library_r(package, names, table, out):
    by_type = {}
    for (kind, name) in names:
        if (kind, name) in table:
            by_type.setdefault(kind, []).append((name,) + table[(kind, name)])
    if not by_type:
        return
    lines = [f"package {package};", "", "public final class R {"]
    for kind in sorted(by_type):
        lines.append(f"  public static final class {kind} {{")
        for name, jtype, value in sorted(by_type[kind]):
            lines.append(f"    public static {jtype} {name} = {value};")
        lines.append("  }")
    lines.append("}")
    path = os.path.join(out, package.replace(".", "/"), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w", encoding="utf-8").write("\n".join(lines) + "\n")


def resources(libs):
    gen = os.path.join(target, "generated-sources", "r")
    symbols = os.path.join(target, "r-txt")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(symbols, exist_ok=True)
    manifest = os.path.join(base, "src/main/AndroidManifest.xml")
    apk = os.path.join(target, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", FRAMEWORK,
           "-S", os.path.join(base, "src/main/res")]
    for _, _, res in libs:
        if res:
            cmd += ["-S", res]
    if os.path.isdir(os.path.join(base, "src/main/assets")):
        cmd += ["-A", os.path.join(base, "src/main/assets")]
    cmd += ["-J", gen, "--output-text-symbols", symbols, "-F", apk]
    subprocess.run(cmd, check=True)
    table = parse_rtxt(os.path.join(symbols, "R.txt"))
    done = {APP_PACKAGE}
    for package, rtxt, _ in libs:
        if package in done:
            continue
        done.add(package)
        write_library_r(package, parse_rtxt(rtxt).keys(), table, gen)
    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write(f"android_resource_apk={apk}\nandroid_merged_manifest={manifest}\n"
                f"android_custom_package={APP_PACKAGE}\n")


link_sources()
resources(unpack_aars())
