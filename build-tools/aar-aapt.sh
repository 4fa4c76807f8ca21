#!/usr/bin/env bash
# Unpacks AAR dependencies and runs Debian's aapt (v1) over app res + AAR res.
# Called by exec-maven-plugin in generate-sources. First copies src/main/java into target/src, less the
# files named in build-tools/excluded-sources.txt (copies of a library's internals that nothing calls; see README), for kotlinc and javac.
#   $1 target dir  $2 AndroidManifest.xml  $3 app res dir  $4 app assets dir  $5 framework-res.apk
# Expects (written by maven-dependency-plugin:build-classpath, in Maven's order):
#   target/aar-main.txt  AAR files of scopes compile+runtime, ':'-separated
#   target/aar-test.txt  AAR files of all scopes (test adds test-only AARs)
set -euo pipefail
target=$1; manifest=$2; app_res=$3; assets=$4; framework=$5
aar_root=$target/aar
gen=$target/generated-sources/aapt
classes=$target/classes
test_classes=$target/test-classes
mkdir -p "$aar_root" "$gen" "$classes" "$test_classes"

tools=$(cd "$(dirname "$0")" && pwd)
rm -rf "$target/src"; cp -r "$tools/../src/main/java" "$target/src"
sed -e 's/#.*//' -e '/^\s*$/d' "$tools/excluded-sources.txt" | while read -r f; do rm -f "$target/src/$f"; done

# the list has no final newline: add one, or `read` drops the last AAR
split() { { tr ':' '\n' < "$1"; echo; } | sed '/^$/d'; }

# AARs are built with aapt2, which accepts things aapt v1 rejects; rewrite them:
#  - values: <id name="x"/>  ->  <item type="id" name="x"/>
#  - values: <attr name="android:x" format=".."/> (a framework attr redefined): drop format
#  - values: the same <attr> twice in one <declare-styleable>: keep the first
#  - layouts etc.: "@id/x" referring to an id declared later  ->  "@+id/x"
#  - values: <attr name="android:lStar"/> (API 31) -> app attr android_lStar: keeps the
#    field R.styleable.ColorStateListItem_android_lStar that androidx.core >= 1.7 reads
#  - dirs qualified -v30 and up are dropped; aapt2 <macro>s are inlined
aapt2_to_aapt1() {
  local res=$1
  # framework-res.apk is API 29: resources qualified -v30 and up cannot compile against it
  find "$res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
  find "$res" -path '*/values*' -name '*.xml' -exec perl -0pi -e '
    s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<attr\s+name="android:lStar"\s*/>}{<attr name="android_lStar" format="float"/>}g;
    s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>}{<attr name="$1"/>}g;
    s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>}{<attr name="$1"/>}g;
    s{(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)}{
      my ($o, $b, $c) = ($1, $2, $3); my %seen;
      $b =~ s{(\s*<attr\b[^>]*?\bname="([^"]+)"[^>]*?(?:/>|>.*?</attr>))}{$seen{$2}++ ? "" : $1}gse;
      "$o$b$c" }gse;' {} +
  find "$res" -name '*.xml' -not -path '*/values*' -exec perl -pi -e 's{"\@id/}{"\@+id/}g' {} +
  # aapt2 <macro name="m">value</macro>, used as @macro/m: inline the values, drop the macros
  if grep -rqs '<macro ' "$res"; then
    find "$res" -name '*.xml' -print0 | xargs -0 perl -0 -i -e '
      my @files = @ARGV; my %m;
      for my $f (@files) { open my $h, "<", $f or die; local $/; my $t = <$h>;
        while ($t =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}gs) { $m{$1} = $2 } }
      for my $f (@files) { open my $h, "<", $f or die; local $/; my $t = <$h>; close $h;
        my $o = $t; $t =~ s{\s*<macro\s+name="[^"]+"\s*>.*?</macro>}{}gs;
        for (1..5) { $t =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge }
        if ($t ne $o) { open my $w, ">", $f or die; print $w $t; close $w } }'
  fi
}

# unpack one AAR into target/aar/<dir>, once (re-done if the AAR is newer); print <dir>
unpack() {
  local aar=$1 dir
  # <last group segment>_<artifactId>_<version>: androidx.core:core vs androidx.test:core
  dir=$aar_root/$(echo "$aar" | awk -F/ '{print $(NF-3) "_" $(NF-2) "_" $(NF-1)}')
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    [ -d "$dir/res" ] && aapt2_to_aapt1 "$dir/res"
    touch "$dir/.unpacked"
  fi
  echo "$dir"
}

# copy an AAR's classes.jar + libs/*.jar contents into a classes dir
extract_classes() {
  local dir=$1 out=$2 j
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$j" ] || continue
    (cd "$out" && jar xf "$j")
  done
  rm -f "$out/META-INF/MANIFEST.MF"
}

res_args=(-S "$app_res")
pkgs=()
declare -A main_seen=()
while read -r aar; do
  main_seen[$aar]=1
  dir=$(unpack "$aar")
  extract_classes "$dir" "$classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  # a library's code uses <its package>.R whenever its R.txt is not empty
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done < <(split "$target/aar-main.txt")

while read -r aar; do
  [ -n "${main_seen[$aar]:-}" ] && continue
  dir=$(unpack "$aar")
  extract_classes "$dir" "$test_classes"
done < <(split "$target/aar-test.txt")

pkgs+=(com.caltetra.lib)   # the app's own widget library: its R holds the same ids
extra=$(IFS=:; echo "${pkgs[*]}")
asset_args=(); [ -d "$assets" ] && asset_args=(-A "$assets")
rm -rf "$gen"; mkdir -p "$gen"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$manifest" -I "$framework" "${res_args[@]}" \
  "${asset_args[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -J "$gen" -F "$target/resources.ap_"
