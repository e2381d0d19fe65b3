#!/usr/bin/env bash
# Android resource step of the Maven build. Run by exec-maven-plugin in generate-sources, from the project directory.
#   android-res.sh <maven-local-repo> <android-all.jar> <app-package> <minSdk> <targetSdk> [extra R packages a:b:c]
# Reads target/aars-main.txt and target/aars-all.txt (dependency:build-classpath, type aar). Writes:
#   target/classes, target/test-classes   classes.jar + libs/*.jar of every (transitive) AAR, main / test-only
#   target/resources.ap_                  aapt: manifest + app res + all AAR res (+ assets), what Robolectric loads
#   target/generated-sources/r            R.java: the app's, and one per library / extra package extending it
#   target/test-classes/com/android/tools/test_config.properties   where Robolectric finds the above
# Needs: apt-get install -y aapt android-framework-res (also unzip, perl; javap from the JDK)
set -euo pipefail
REPO=$1; ANDROID_ALL=$2; PKG=$3; MIN_SDK=$4; TARGET_SDK=$5; EXTRA=${6:-}
T=target; X=$T/aar; FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $X $T/aapt-r $T/classes $T/test-classes/com/android/tools
KNOWN=$X/framework-attrs.txt   # android:attr names aapt knows (its framework-res.apk is Android 10, API 29)
[ -s $KNOWN ] || aapt dump resources $FW | sed -n 's#.*spec resource 0x0101[0-9a-f]* android:attr/\([A-Za-z0-9_]*\).*#\1#p' | sort -u > $KNOWN

# aapt v1 rejects some aapt2-era resource syntax and everything newer than API 29: rewrite it
strip_unknown_android_attrs() {  # android:X="..." attributes with X unknown to aapt, in the given XML files
  perl -i -pe 'BEGIN{open F,"<",shift; chomp(@k=<F>); @k{@k}=()} s/\s+android:(\w+)="[^"]*"/exists $k{$1} ? $& : ""/ge' $KNOWN "$@"
}
fix_res() {   # <res dir> <file to record dropped styleable attrs in>
  local r=$1 v x
  # folders for API > 29 use what aapt doesn't know (android:lStar, @android:color/system_*): dropped, so on
  # Robolectric's SDK 35 the next best folder is used (e.g. no Material You dynamic colours)
  find "$r" -maxdepth 1 -type d -regextype egrep -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
  x=$(find "$r" -name '*.xml' ! -path '*/values*')
  if [ -n "$x" ]; then
    perl -i -pe 's/"\@id\//"\@+id\//g' $x      # aapt v1 wants @+id/ at the first use of an id; aapt2 did not
    strip_unknown_android_attrs $x
  fi
  v=$(find "$r" -path '*/values*/*.xml'); [ -n "$v" ] || return 0
  # <macro> (aapt2 only): inline every @macro/name, then drop the definitions
  perl -ne 'print "$1\t$2\n" while /<macro name="([^"]+)">([^<]*)<\/macro>/g' $v > "$r/../macros.tsv"
  if [ -s "$r/../macros.tsv" ]; then
    find "$r" -name '*.xml' -exec perl -i -pe 'BEGIN{open F,"<",shift; while(<F>){chomp; my($k,$x)=split /\t/; $m{$k}=$x}}
      for my $i (1..5) { s/\@macro\/([\w.]+)/exists $m{$1} ? $m{$1} : $&/ge } s/^\s*<macro name=.*<\/macro>\s*$//' "$r/../macros.tsv" {} +
  fi
  perl -0777 -i -pe 'BEGIN{open F,"<",shift; { local $/ = "\n"; chomp(@k=<F>) } @k{@k}=()}
    s{\s*<item name="android:(\w+)"[^>]*>.*?</item>}{exists $k{$1} ? $& : ""}gse;       # style items, unknown attrs
    s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;                        # <id/> -> <item type="id"/>
    s/<attr format="[^"]*" name="(android:[^"]+)"/<attr name="$1"/g;                  # no format= on android: attrs
    s/<attr name="(android:[^"]+)" format="[^"]*"/<attr name="$1"/g;
    s/<dimen name="([^"]+)">([-\d.]+%p?)<\/dimen>/<item name="$1" type="dimen" format="fraction">$2<\/item>/g;  # 30%
  ' $KNOWN $v
  # <attr name="android:X"/> in a <declare-styleable> with X unknown to aapt (e.g. lStar): dropped here and recorded,
  # the R generator below puts it back with its id from android-all (library code reads R.styleable.*_android_lStar)
  perl -i -ne 'BEGIN{open F,"<",shift; chomp(@k=<F>); @k{@k}=(); open O,">>",shift}
    $s=$1 if /<declare-styleable name="([^"]+)"/;
    if (/<attr name="android:(\w+)"\/>/ && !exists $k{$1}) { print O "$s\t$1\n"; next } print' $KNOWN "$2" $v
}

# packages whose R the sources use (import x.R, x.R.id.foo, or R.id.foo in package x): each gets an R class
SRC=$(find src/main src/test -name '*.java' -o -name '*.kt' 2>/dev/null || true)
USED=$( { [ -z "$SRC" ] || perl -ne '
    $p = $1 if /^\s*package\s+([\w.]+)/; print "$1\n" if /^\s*import\s+([\w.]+)\.R\s*;?\s*$/;
    print "$1\n" while /\b([a-z][\w]*(?:\.[a-z_][\w]*)+)\.R\.[a-z]+\./g;
    if (/(?<![\w.])R\.(?:anim|animator|array|attr|bool|color|dimen|drawable|font|fraction|id|integer|interpolator|layout|menu|mipmap|navigation|plurals|raw|string|style|styleable|transition|xml)\b/ && $p) { print "$p\n"; $p = "" }
    if (eof) { $p = ""; close ARGV }' $SRC; } | { grep -vx android || true; } | sort -u)
# nothing to do when no input changed since the last run (saves aapt and javac work on warm builds)
STAMP=$( { echo "$*"; cat $T/aars-all.txt; echo $USED; find src/main/res src/main/assets src/main/AndroidManifest.xml "$0" \
  -type f -printf '%p %T@\n' 2>/dev/null || true; } | md5sum)
if [ -f $T/resources.ap_ ] && [ -f $T/test-classes/com/android/tools/test_config.properties ] && \
   [ "$STAMP" = "$(cat $T/android-res.stamp 2>/dev/null)" ]; then echo "android resources up to date"; exit 0; fi
rm -f $T/android-res.stamp

# 1. explode every AAR (lists from dependency:build-classpath: Maven's class path order, transitive). classes.jar and
#    libs/*.jar are unzipped into target/classes (test-only AARs, e.g. androidx.test:monitor: target/test-classes),
#    so they are on the compile and test class path of kotlinc, javac and surefire
RES=(); PKGS=(); LIBRTXT=()
rm -rf $T/res $T/stripped-attrs.tsv; cp -r src/main/res $T/res; fix_res $T/res $T/stripped-attrs.tsv  # app res: a copy
IFS=: read -ra MAIN < $T/aars-main.txt || true    # (files have no trailing newline)
IFS=: read -ra ALL < $T/aars-all.txt || true
for a in "${ALL[@]}"; do
  d=$X/${a#$REPO/}; d=${d%.aar}; out=$T/test-classes
  for m in "${MAIN[@]}"; do [ "$m" = "$a" ] && out=$T/classes && break; done
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -q -o "$j" -x 'META-INF/services/*' -d $out
      # service registrations (ServiceLoader) of all jars are merged, as Android's build merges them
      for s in $(unzip -Z1 "$j" 'META-INF/services/*' 2>/dev/null | grep -v '/$'); do
        mkdir -p "$out/META-INF/services"; { unzip -p "$j" "$s"; echo; } >> "$out/$s"
      done
    done
    if [ -d "$d/res" ]; then fix_res "$d/res" "$d/stripped-attrs.tsv"; fi
    touch "$d/.done"
  fi
  [ $out = $T/classes ] || continue       # resources only from main AARs
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  [ -f "$d/R.txt" ] && LIBRTXT+=("$d/R.txt")
  [ -f "$d/stripped-attrs.tsv" ] && cat "$d/stripped-attrs.tsv" >> $T/stripped-attrs.tsv
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done

# 2. manifest: add what Gradle would (package, uses-sdk, ${applicationId}); aapt's copy also loses unknown attrs
perl -0777 -pe "s/<manifest\b(?![^>]*\bpackage=)/<manifest package=\"$PKG\"/;
  s/(<manifest\b[^>]*>)/\$1\n  <uses-sdk android:minSdkVersion=\"$MIN_SDK\" android:targetSdkVersion=\"$TARGET_SDK\"\/>/ unless /<uses-sdk/;
  s/\\$\\{applicationId\\}/$PKG/g" src/main/AndroidManifest.xml > $T/AndroidManifest.xml
cp $T/AndroidManifest.xml $T/aapt-r/AndroidManifest.xml; strip_unknown_android_attrs $T/aapt-r/AndroidManifest.xml

# 3. assets of the app and of the AARs, merged (aapt v1 takes one -A); they end up inside resources.ap_
rm -rf $T/assets; mkdir -p $T/assets
for d in $(find $X -mindepth 1 -type d -name assets -prune) src/main/assets; do [ -d $d ] && cp -r $d/. $T/assets/; done

# 4. one aapt run: app res first (wins), then the AARs' res as overlays -> resources.ap_ and R.txt (all ids)
aapt package -f --auto-add-overlay -M $T/aapt-r/AndroidManifest.xml -S $T/res "${RES[@]}" -A $T/assets \
  -I $FW -F $T/resources.ap_ -J $T/aapt-r --output-text-symbols $T >/dev/null

# 5. R classes: one real R (app package; nested classes non-final, fields final) and, for every library package and
#    every other package that the sources take R from, an R whose nested classes extend it: no copies, library code
#    resolves its fields through the superclass at run time, app code gets inherited constants at compile time
ATTRIDS=$T/stripped-attr-ids.tsv; : > $ATTRIDS
if [ -s $T/stripped-attrs.tsv ]; then
  names=$(cut -f2 $T/stripped-attrs.tsv | sort -u | paste -sd'|')
  javap -constants -cp "$ANDROID_ALL" 'android.R$attr' | sed -nE "s/.* int ($names) = ([0-9]+);/\1\t\2/p" > $ATTRIDS
fi
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
perl - "$T/generated-sources/r" "$PKG" "$(printf '%s\n' "${PKGS[@]}" $USED ${EXTRA//:/ } | sort -u | paste -sd:)" \
  $T/R.txt $T/stripped-attrs.tsv $ATTRIDS "${LIBRTXT[@]}" <<'PERL'
use strict; my ($out, $pkg, $others, $rtxt, $stripped, $attrids, @lib) = @ARGV;
my (%f, %arr, %idx, @types, %seen, $cur);   # %f{type}{name}=value; styleables: %arr{S}=[ids], %idx{S}{attr}=i
sub rd { my $f = shift; open my $h, '<', $f or return; my @l = <$h>; chomp @l; @l }
for (rd($rtxt)) {
  if (/^int\[\] styleable (\S+) \{ ?(.*?) ?\}$/) { $cur = $1; $arr{$cur} = [map { hex } grep { length } split /,\s*/, $2] }
  elsif (/^int styleable (\S+) (\d+)$/) { $idx{$cur}{substr($1, length($cur) + 1)} = $2 }
  elsif (/^int (\S+) (\S+) (\S+)$/) { push @types, $1 unless $seen{$1}++; $f{$1}{$2} = $3 }
}
my %aid = map { split /\t/ } rd($attrids);
for (rd($stripped)) { my ($s, $x) = split /\t/; next unless $arr{$s} && $aid{$x} && !exists $idx{$s}{"android_$x"};
  my @e = map { [$_, $arr{$s}[$idx{$s}{$_}]] } keys %{$idx{$s}};      # put android:X back, keep the ids sorted
  push @e, ["android_$x", $aid{$x}]; @e = sort { $a->[1] <=> $b->[1] } @e;
  $arr{$s} = [map { $_->[1] } @e]; $idx{$s} = { map { ($e[$_][0], $_) } 0..$#e } }
my %miss;   # in some library's R.txt but not in the app's table (-v31-only resources, stale entries): placeholders 0
sub known_index { my $n = shift; my @p = split /_/, $n;
  for my $i (0..$#p-1) { my $s = join '_', @p[0..$i]; return 1 if $idx{$s} && exists $idx{$s}{join '_', @p[$i+1..$#p]} } 0 }
for my $l (@lib) { for (rd($l)) {
  if (/^int\[\] styleable (\S+) /) { $miss{styleable}{$1} = '{}' unless $arr{$1} }
  elsif (/^int styleable (\S+) \d+$/) { $miss{styleable}{$1} = 0 unless known_index($1) }
  elsif (/^int (\S+) (\S+) /) { $miss{$1}{$2} = 0 unless exists $f{$1}{$2}; push @types, $1 unless $seen{$1}++ } } }
push @types, 'styleable';
(my $dir = "$out/$pkg") =~ s/\./\//g; system('mkdir', '-p', $dir);
open my $o, '>', "$dir/R.java" or die;
print $o "package $pkg;\n\n/** Generated by tools/android-res.sh from target/R.txt (aapt). */\npublic final class R {\n  private R() {}\n";
for my $t (@types) {
  print $o "  public static class $t {\n";
  if ($t eq 'styleable') {
    for my $s (sort keys %arr) { printf $o "    public static final int[] %s = { %s };\n", $s, join(', ', map { sprintf '0x%08x', $_ } @{$arr{$s}});
      printf $o "    public static final int %s_%s = %d;\n", $s, $_, $idx{$s}{$_} for sort keys %{$idx{$s}} }
    for (sort keys %{$miss{styleable} || {}}) { print $o $miss{styleable}{$_} eq '{}' ? "    public static final int[] $_ = {};\n" : "    public static final int $_ = 0;\n" }
  } else {
    print $o "    public static final int $_ = $f{$t}{$_};\n" for sort keys %{$f{$t} || {}};
    print $o "    public static final int $_ = 0;\n" for sort keys %{$miss{$t} || {}};
  }
  print $o "  }\n";
}
print $o "}\n"; close $o;
for my $p (grep { length && $_ ne $pkg } split /:/, $others) {
  (my $s = $p) =~ s/\./\//g; next if -e "src/main/java/$s/R.java" || -e "src/main/java/$s/R.kt";   # the package has its own R
  (my $d = "$out/$p") =~ s/\./\//g; system('mkdir', '-p', $d); open my $h, '>', "$d/R.java" or die;
  print $h "package $p;\n\npublic final class R {\n  private R() {}\n";
  print $h "  public static final class $_ extends $pkg.R.$_ {}\n" for @types;
  print $h "}\n"; close $h;
}
PERL

# 6. Robolectric (binary resources mode) reads this from the test class path, as written by the Android Gradle Plugin
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/$T/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/$T/assets
android_custom_package=$PKG
EOF
echo "$STAMP" > $T/android-res.stamp
