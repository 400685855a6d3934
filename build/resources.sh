#!/usr/bin/env bash
# Unpacks the AARs (javac and kotlinc cannot read an .aar: their classes go to target/classes, where both
# compilers and the tests look), then compiles src/main/res with the libraries' resources (Debian's aapt v1):
# target/res/res.apk and target/res/gen/**/R.java.
set -euo pipefail
cd "$(dirname "$0")/.."
aars=target/aars
python3 - <<'PY'
import glob, io, os, zipfile
for f in glob.glob('target/aar-files/*.aar'):
    d = 'target/aars/' + os.path.basename(f)[:-4]
    if os.path.isdir(d): continue
    with zipfile.ZipFile(f) as z:
        z.extractall(d)
        for n in z.namelist():
            if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                zipfile.ZipFile(io.BytesIO(z.read(n))).extractall('target/classes')
PY
libs=()
for a in material preference appcompat appcompat-resources constraintlayout viewpager2 recyclerview fragment activity \
         transition coordinatorlayout drawerlayout cardview window core customview-poolingcontainer startup-runtime \
         lifecycle-runtime lifecycle-viewmodel savedstate; do
  [ -d "$aars/$a/res" ] && libs+=("$aars/$a")
done
python3 build/aapt1_res.py src/main/AndroidManifest.xml src/main/res target/res "${libs[@]}" > target/res.log
# The libraries' R classes are for javac alone: kotlinc, given them as Java sources, loses the
# libraries' nested classes in the same packages.
rm -rf target/res/libgen && mkdir -p target/res/libgen
find target/res/gen -mindepth 1 -maxdepth 1 ! -name com -exec mv {} target/res/libgen/ \;
