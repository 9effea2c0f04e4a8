#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin) after the Android libraries are copied to target/libs:
# unpacks each AAR's classes into target/classes, takes the three ViewPagerIndicator sources the app
# uses and their resources from its apklib, and runs Debian's aapt to make R for the app and each
# library with resources, and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar viewpagerindicator generated-sources/r
mkdir -p aar classes generated-sources/r
resources=()
packages=com.viewpagerindicator
for aar in libs/*.aar; do
    dir=aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d classes
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        resources+=(-S "$dir/res")
        packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
    fi
done
unzip -qo libs/library.apklib 'res/*' 'src/com/viewpagerindicator/CirclePageIndicator.java' \
    'src/com/viewpagerindicator/PageIndicator.java' 'src/com/viewpagerindicator/IconPagerAdapter.java' \
    -d viewpagerindicator
aapt package -f -m --auto-add-overlay --extra-packages "$packages" \
    -M ../src/main/AndroidManifest.xml -S ../src/main/res "${resources[@]}" -S viewpagerindicator/res \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_
