#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied the .aar files to
# target/aars/main (compile+runtime scope) and target/aars/all (incl. test scope).
#  - explodes each AAR; classes.jar (+ libs/*.jar) -> target/classes (main) or target/test-classes (test-only AARs)
#  - patches aapt2-style values XML so aapt v1 accepts it
#  - compiles app res + all AAR res with Debian's aapt (v1) against API-29 framework-res.apk
#    -> target/resources.ap_ (binary resource apk for Robolectric) + R.java for app and every library package
set -euo pipefail
BASEDIR=$1; TARGET=$2; CLASSES=$3; TEST_CLASSES=$4
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "missing $FRAMEWORK: apt-get install -y android-framework-res" >&2; exit 1; }

GEN=$TARGET/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN" "$CLASSES" "$TEST_CLASSES"

res_args=(-S "$BASEDIR/src/main/res")   # left-most -S wins on duplicates: app first
aars_with_r=()
for scope in main all; do
  dest=$CLASSES; if [ $scope = all ]; then dest=$TEST_CLASSES; fi
  for f in "$TARGET"/aars/$scope/*.aar; do
    if [ ! -f "$f" ]; then continue; fi
    # aars/all = main + test scope; 2nd pass only handles test-only AARs
    if [ $scope = all ] && [ -f "$TARGET/aars/main/$(basename "$f")" ]; then continue; fi
    aar=$TARGET/aars/exploded/$(basename "$f" .aar)
    if [ ! -d "$aar" ] || [ "$f" -nt "$aar" ]; then
      rm -rf "$aar"; mkdir -p "$aar"; unzip -qo "$f" -d "$aar"
      if [ -d "$aar/res" ]; then
        # AAR values were written by AGP/aapt2; make them digestible for aapt v1:
        #  <id name="x"/> -> <item type="id" name="x"/>;  no format= on android:* attrs inside styleables
        find "$aar/res" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r sed -i \
          -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g'
      fi
    fi
    for j in "$aar/classes.jar" "$aar"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$dest"; fi
    done
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then res_args+=(-S "$aar/res"); fi
    # library R class is needed if the library references any resource (R.txt non-empty)
    if [ -s "$aar/R.txt" ]; then aars_with_r+=("$aar"); fi
  done
done
# aapt v1 (unlike aapt2) rejects forward "@id/x" references: pre-declare every id named in the AARs' R.txt
# and every @id/ reference in the app's res as <item type="id"/> in an extra (lowest-priority) res dir
IDS=$TARGET/aars/ids-res/values; mkdir -p "$IDS"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  { cat "$TARGET"/aars/exploded/*/R.txt 2>/dev/null | awk '$2=="id"{print $3}'
    grep -rhoE '@id/[A-Za-z0-9_.]+' "$BASEDIR/src/main/res" | sed 's#@id/##' || true
  } | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$IDS/ids.xml"
res_args+=(-S "$TARGET/aars/ids-res")
if [ -d "$BASEDIR/src/main/assets" ]; then res_args+=(-A "$BASEDIR/src/main/assets"); fi

"$AAPT" package -f -m --auto-add-overlay --no-crunch \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${res_args[@]}" \
  -J "$GEN" --output-text-symbols "$TARGET/aars" \
  -F "$TARGET/resources.ap_"


# Library R classes (like AGP): field names from each AAR's own R.txt, values from the app's final R.txt.
# (aapt --extra-packages would also work but writes the *full* R (~2 MB) into every library package.)
pkgs_done=" "
for aar in "${aars_with_r[@]}"; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  case "$pkgs_done" in *" $pkg "*) continue;; esac; pkgs_done="$pkgs_done$pkg "
  out=$GEN/$(echo "$pkg" | tr . /)/R.java; mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR==NR { k=$2" "$3; v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k]=v; typ[k]=$1; next }
    { k=$2" "$3; if (!(k in val)) next
      if (!($2 in body)) { order[++n]=$2; body[$2]="" }
      body[$2]=body[$2] "    public static " typ[k] " " $3 " = " val[k] ";\n" }
    END { print "/* generated from R.txt by tools/aapt-package.sh */"; print "package " pkg ";"
          print "public final class R {"; print "  private R() {}"
          for (i=1;i<=n;i++) { c=order[i]; printf "  public static final class %s {\n    private %s() {}\n%s  }\n", c, c, body[c] }
          print "}" }' "$TARGET/aars/R.txt" "$aar/R.txt" > "$out"
done
