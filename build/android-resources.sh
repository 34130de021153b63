#!/usr/bin/env bash
# Run by Maven (pom.xml, maven-antrun-plugin). Android's AARs can't be unpacked by Maven itself:
#   android-resources.sh BASEDIR TARGET FRAMEWORK_RES  - main AARs' classes into target/classes, then
#                                                        aapt makes R.java and target/resources.ap_
#   android-resources.sh BASEDIR TARGET test           - test-only AARs' classes into target/test-classes
set -euo pipefail
base=$1 target=$2 mode=$3

unpack() { # unpack AARS_DIR CLASSES_DIR
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        [ "$mode" = test ] && [ -e "$target/aars/main/$name.aar" ] && continue
        dir="$target/aars/unpacked/$name"
        rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && { unzip -q -o "$jar" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]; }
        done
    done
    return 0
}

if [ "$mode" = test ]; then
    mkdir -p "$target/test-classes"
    unpack "$target/aars/test" "$target/test-classes"
    exit 0
fi

mkdir -p "$target/classes"
unpack "$target/aars/main" "$target/classes"

# The app's res goes first so that it wins; each AAR's res follows.
res=(-S "$base/src/main/res")
for dir in "$target"/aars/unpacked/*/res; do
    [ -d "$dir" ] && \
        [ -e "$target/aars/main/$(basename "$(dirname "$dir")").aar" ] && res+=(-S "$dir")
done
# Library packages whose classes read their own R.
extra=android.support.compat:android.support.coordinatorlayout:android.support.mediacompat:android.support.v7.recyclerview:com.facebook.drawee
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
    -I "$mode" --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"
