#!/usr/bin/env bash
# Compile app + AAR resources with Debian's aapt (v1) against the API 29 framework.
# usage: tools/aapt-res.sh <project.basedir> <project.build.directory>
set -euo pipefail
base=$1; build=$2
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PKG=com.brarenex.app
# library packages whose R$ classes are hand-written in the sources: do not generate R for them
SKIP_R=" ${AAPT_SKIP_R_PACKAGES:-} "
gen=$build/generated-sources/r
rm -rf "$gen" "$build/aars" "$build/test-aars"; mkdir -p "$gen" "$build/aapt" "$build/classes" "$build/test-classes"
# unpack AARs (copied by maven-dependency-plugin:copy-dependencies) and put their classes on the class path
unpack() { # $1 = dir of .aar files, $2 = unpack root, $3 = classes dir
  [ -d "$1" ] || return 0
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    n=$(basename "$f" .aar); mkdir -p "$2/$n"
    unzip -qo "$f" -d "$2/$n"
    for j in "$2/$n/classes.jar" "$2/$n"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$3"; fi
    done
  done
}
unpack "$build/aar-files/main" "$build/aars" "$build/classes"
unpack "$build/aar-files/test" "$build/test-aars" "$build/test-classes"
rm -f "$build/classes/META-INF/MANIFEST.MF" "$build/test-classes/META-INF/MANIFEST.MF"
# aapt v1 does not accept some things that AGP's aapt2 writes into AARs' res/values*/ files: rewrite them
find "$build/aars" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
  s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;            # <id name=x/> -> <item type="id" .../>
  s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
  s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;  # no format on android: attrs in styleables
  s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;
'
# aapt v1 rejects forward references to ids (@id/x before/without @+id/x): make every @id/ reference declare it
find "$build/aars" -path '*/res/*' ! -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e 's{="\@id/}{="\@+id/}g'

# library packages whose R class is referenced from the unpacked library classes (R*.class files themselves excluded)
# (grep -r, not xargs: a batch of class files with no match would make xargs exit 123 and stop the build)
REFERENCED_R=$(grep -raohE --include='*.class' --exclude='R.class' --exclude='R$*.class' \
  '[a-z][a-z0-9_]*(/[a-zA-Z0-9_]+)+/R\$[a-z]+' "$build/classes" "$build/test-classes" | sed 's#/R\$.*##' | sort -u | tr '/' '.' | tr '\n' ' ')
args=(-S "$base/src/main/res"); assets=(); pkgs=()
[ -d "$base/src/main/assets" ] && assets+=(-A "$base/src/main/assets")
for d in "$build"/aars/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); fi
  if [ -d "$d/assets" ] && [ -n "$(ls -A "$d/assets")" ]; then assets+=(-A "$d/assets"); fi
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')
  [ -n "$pkg" ] || continue
  case "$SKIP_R" in *" $pkg "*) continue;; esac
  # only packages whose R class some library class actually uses (or that are forced): keeps javac time down
  case " $REFERENCED_R ${AAPT_EXTRA_R_PACKAGES:-} " in *" $pkg "*) ;; *) continue;; esac
  [ "$pkg" = "$APP_PKG" ] && continue
  case " ${pkgs[*]:-} " in *" $pkg "*) ;; *) pkgs+=("$pkg");; esac
done
extra=$(IFS=:; echo "${pkgs[*]}")
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  "${args[@]}" "${assets[@]}" \
  -J "$gen" --extra-packages "$extra" \
  --output-text-symbols "$build/aapt" \
  -F "$build/resources.ap_"
set +x
mkdir -p "$build/test-classes/com/android/tools"
cat > "$build/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$build/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=$APP_PKG
PROPS
echo "aapt: $(find "$gen" -name R.java | wc -l) R.java files, apk $(stat -c %s "$build/resources.ap_") bytes"
