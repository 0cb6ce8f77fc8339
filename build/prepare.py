#!/usr/bin/env python3
"""Android build steps that plain Maven lacks, run in generate-sources.

Unpacks the classes of every AAR that copy-dependencies put in target/aar, links the app's
resources with the AARs' resources through aapt into target/resources.ap_, writes R classes for
the app and for every library package, and tells Robolectric where the resources are."""
import glob, os, re, shutil, subprocess, zipfile

T = "target"
GEN = os.path.join(T, "generated-sources", "r")
LIB_GEN = os.path.join(T, "generated-sources", "lib-r")  # compiled by javac alone
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
EXTRA_PACKAGES = ["com.jlfunghtnt.diybapdjop.odmjjafperi", "com.quexin.pickmedialib"]
TEST_AARS = ("monitor-", "espresso-idling-resource-")


def unpack_jar(data, dest):
    with zipfile.ZipFile(data) as jar:
        for name in jar.namelist():
            if name.endswith(".class") and not name.startswith("META-INF"):
                jar.extract(name, dest)


def patch_res(src, dest):
    shutil.copytree(src, dest)
    for path in glob.glob(os.path.join(dest, "**", "*.xml"), recursive=True):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        new = re.sub(r'<attr [^>]*name="android:[^>]*>',
                     lambda m: re.sub(r'\s*format="[^"]*"', "", m.group(0)), new)
        if os.sep + "layout" in path:
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(new)


def main():
    libs = []  # (package, R.txt text)
    res_dirs = []
    asset_dirs = glob.glob("src/main/assets")
    for aar in sorted(glob.glob(os.path.join(T, "aar", "*.aar"))):
        base = os.path.basename(aar)[:-4]
        test = base.startswith(TEST_AARS)
        out = os.path.join(T, "aar-unpacked", base)
        if not os.path.isdir(out):
            with zipfile.ZipFile(aar) as z:
                z.extractall(out + ".tmp")
            os.rename(out + ".tmp", out)
            classes = os.path.join(T, "test-classes" if test else "classes")
            for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
                if os.path.exists(jar):
                    unpack_jar(jar, classes)
            if os.path.isdir(os.path.join(out, "res")):
                patch_res(os.path.join(out, "res"), os.path.join(out, "res-patched"))
        if test:
            continue
        asset_dirs += glob.glob(os.path.join(out, "assets"))
        if os.path.isdir(os.path.join(out, "res-patched")):
            res_dirs.append(os.path.join(out, "res-patched"))
        manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        rtxt = os.path.join(out, "R.txt")
        libs.append((package, open(rtxt).read() if os.path.exists(rtxt) else ""))

    os.makedirs(GEN, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK,
           "-S", "src/main/res"]
    for d in res_dirs:
        cmd += ["-S", d]
    for d in asset_dirs:
        cmd += ["-A", d]
    cmd += ["--extra-packages", ":".join(EXTRA_PACKAGES), "-J", GEN,
            "--output-text-symbols", T, "-F", os.path.join(T, "resources.ap_")]
    subprocess.run(cmd, check=True)

    symbols = {}
    for line in open(os.path.join(T, "R.txt")):
        jtype, rtype, name, value = line.rstrip("\n").split(" ", 3)
        symbols[(rtype, name)] = (jtype, value)
    for package, rtxt in libs:
        if package in EXTRA_PACKAGES or package == "com.zenreria.zdzq":
            continue
        classes = {}
        for line in rtxt.splitlines():
            parts = line.split(" ", 3)
            if len(parts) == 4 and (parts[1], parts[2]) in symbols:
                jtype, value = symbols[(parts[1], parts[2])]
                if jtype == "int[]":
                    value = "{" + value.strip("{} ") + "}"
                classes.setdefault(parts[1], []).append(
                    "    public static %s %s = %s;" % (jtype, parts[2], value))
        body = "".join("  public static final class %s {\n%s\n  }\n" % (k, "\n".join(v))
                       for k, v in classes.items())
        folder = os.path.join(LIB_GEN, *package.split("."))
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, "R.java"), "w") as f:
            f.write("package %s;\n\npublic final class R {\n%s}\n" % (package, body))

    config = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.abspath("src/main/AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.abspath(os.path.join(T, "resources.ap_")))
        f.write("android_custom_package=com.zenreria.zdzq\n")


if __name__ == "__main__":
    main()
