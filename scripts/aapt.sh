#!/usr/bin/env bash
# aapt.sh BASEDIR BUILDDIR   (run by maven-antrun-plugin in generate-sources)
#  1. unzips each AAR listed in target/aars.txt (';'-separated, Maven resolution order) to target/aar/<name>/
#  2. extracts each AAR's classes.jar (+ libs/*.jar) into target/classes -> on the compile and test class paths
#  3. patches AAR values for aapt v1 (and maps pre-AndroidX AARs to androidx with Jetify.java)
#  4. aapt v1: app res + AAR res -> target/generated-sources/r/**/R.java (app + every library package) and target/aapt/resources.ap_
set -euo pipefail
BASE=$1; OUT=$2
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAR=$OUT/aar; CLASSES=$OUT/classes; GEN=$OUT/generated-sources/r; APKDIR=$OUT/aapt
mkdir -p "$AAR" "$CLASSES" "$APKDIR"
command -v aapt >/dev/null || { echo "aapt.sh: aapt not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FW" ] || { echo "aapt.sh: $FW missing (apt-get install android-framework-res)" >&2; exit 1; }

IFS=";" read -r -a AARFILES < "$OUT/aars.txt" || true   # no trailing newline -> read returns 1
DIRS=()
for f in "${AARFILES[@]}"; do
  [ -n "$f" ] || continue
  n=$(basename "$f" .aar); d=$AAR/$n; DIRS+=("$d")
  if [ ! -f "$d/.done" ] || [ "$f" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$f" -d "$d"
    mkdir -p "$d/classes"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$d/classes"; fi
    done
    # pre-AndroidX libraries (material-dialogs 0.9.x, ...): map android.support.* to androidx.* in classes and res XML
    case "$f" in */repository/androidx/*|*/repository/com/google/android/material/*) ;; *)
      if grep -rqa 'android/support/' "$d/classes"; then
        java "$(dirname "$0")/Jetify.java" "$(dirname "$0")/jetify.map" "$d/classes"
        if [ -d "$d/res" ]; then
          grep -v '^#' "$(dirname "$0")/jetify.map" | while read -r from to; do
            [ -n "$from" ] || continue
            find "$d/res" -name '*.xml' -exec sed -i "s#${from//\//.}#${to//\//.}#g" {} +
          done
        fi
      fi;;
    esac
    rm -rf "$d/classes/META-INF"
    cp -r "$d/classes/." "$CLASSES/"
    # make AAR values (written for aapt2) acceptable to aapt v1
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:([^"]*)"#<attr name="android:\1"#g' \
        -e 's#<attr name="android:([^"]*)" format="[^"]*"#<attr name="android:\1"#g' \
        -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' \
        -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' \
        {} +
      # res dirs for API 30+ use framework attrs the API 29 framework-res.apk lacks; Android falls back to unversioned dirs
      find "$d/res" -mindepth 1 -maxdepth 1 -type d | { grep -E -- '-v(3[0-9]|[4-9][0-9])$' || true; } | xargs -r rm -rf
      # "@id/x" -> "@+id/x" in non-values XML (aapt v1 fails on an id declared later in the file)
      find "$d/res" -mindepth 2 -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    # <macro> (aapt2 only): inline every @macro/x, then drop the macros
    if [ -d "$d/res" ] && grep -rqs '<macro ' "$d/res"; then
      perl -0777 -e '
        my %m; my @files = @ARGV;
        for my $f (@files) { local @ARGV = ($f); my $t = <>; while ($t =~ m{<macro name="([^"]+)">(.*?)</macro>}gs) { $m{$1} = $2 } }
        for my $f (@files) { local @ARGV = ($f); my $t = <>; my $o = $t;
          $t =~ s{^[ \t]*<macro name="[^"]+">.*?</macro>[ \t]*\n}{}gms;
          for (1..5) { $t =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge }
          if ($t ne $o) { open my $h, ">", $f or die; print $h $t; close $h } }
      ' $(find "$d/res" -name '*.xml')
    fi
    touch "$d/.done"
  fi
done
echo "aapt.sh: ${#DIRS[@]} AARs unpacked under $AAR"

# -S order = precedence: app res first, then AARs in Maven order
S_ARGS=(-S "$BASE/src/main/res")
PKGS=(com.netease.nim.uikit)
for d in "${DIRS[@]}"; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S_ARGS+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    case " ${PKGS[*]:-} " in *" $p "*) ;; *) PKGS+=("$p");; esac
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]:-}")

rm -rf "$GEN"; mkdir -p "$GEN"
ASSETS=; [ -d "$BASE/src/main/assets" ] && ASSETS=$BASE/src/main/assets
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FW" \
  "${S_ARGS[@]}" \
  ${ASSETS:+-A "$ASSETS"} \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -J "$GEN" \
  -F "$APKDIR/resources.ap_"
echo "aapt.sh: R.java for the app + ${#PKGS[@]} more packages; $APKDIR/resources.ap_"

# src/main/r-extra.txt: "<class> <newField> <existingField>" -> public static final int newField = <class>.existingField;
# (R names aapt cannot produce, e.g. an index R.styleable.y that is not <Styleable>_<attr>)
EXTRA_R=$BASE/src/main/r-extra.txt
if [ -f "$EXTRA_R" ]; then
  for R_JAVA in $(find "$GEN" -name R.java); do
    awk -v extra="$EXTRA_R" '
      BEGIN { while ((getline line < extra) > 0) { if (line ~ /^[[:space:]]*(#|$)/) continue; split(line, f, /[[:space:]]+/); add[f[1]] = add[f[1]] "        public static final int " f[2] " = " f[1] "." f[3] ";\n" } }
      { print }
      /^    public static final class [a-z]+ \{/ { c = $5; if (c in add) printf "%s", add[c] }
    ' "$R_JAVA" > "$R_JAVA.tmp" && mv "$R_JAVA.tmp" "$R_JAVA"
  done
fi
