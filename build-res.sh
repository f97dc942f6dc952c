#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin) after copy-dependencies has put the AARs in target/aar: unpacks each
# AAR, puts its classes in target/classes, and compiles the manifest, src/main/res and the AARs' res with
# aapt into target/app.ap_ (the resource apk Robolectric loads) and the libraries' R classes.
set -eu
cd target && mkdir -p gen
res=() pkgs=()
for aar in aar/*.aar; do
    dir=${aar%.aar}
    unzip -qo "$aar" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d classes
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done
# The first commit's R.java is the app's R, so the table's R classes go to the libraries' packages only.
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F app.ap_ -J gen \
    --custom-package androidx.appcompat --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
javac -d classes $(find gen -name R.java)
