#!/bin/sh
# Maven puts no AAR on a class path: this packs the androidx libraries that Compose needs, with R
# classes made from each AAR's R.txt, into target/androidx.jar.
set -e
[ -f target/androidx.jar ] && exit 0
W=target/aar
rm -rf $W && mkdir -p $W/jars $W/classes $W/r
for a in activity:activity:1.9.3:aar arch.core:core-runtime:2.2.0:aar compose.runtime:runtime-android:1.7.8:aar \
  compose.runtime:runtime-saveable-android:1.7.8:aar compose.ui:ui-android:1.7.8:aar \
  compose.ui:ui-geometry-android:1.7.8:aar compose.ui:ui-graphics-android:1.7.8:aar \
  compose.ui:ui-text-android:1.7.8:aar compose.ui:ui-unit-android:1.7.8:aar core:core:1.13.0:aar \
  core:core-ktx:1.13.0:aar customview:customview-poolingcontainer:1.0.0:aar \
  lifecycle:lifecycle-runtime-android:2.8.3:aar lifecycle:lifecycle-runtime-compose-android:2.8.3:aar \
  lifecycle:lifecycle-viewmodel-android:2.8.3:aar lifecycle:lifecycle-viewmodel-savedstate:2.8.3:aar \
  savedstate:savedstate:1.2.1:aar test:monitor:1.8.0:aar arch.core:core-common:2.2.0 \
  collection:collection-jvm:1.4.4 lifecycle:lifecycle-common-jvm:2.8.3; do
  mvn -q dependency:copy -Dartifact=androidx.$a -DoutputDirectory=$W/jars
done
cd $W
for f in jars/*; do
  case $f in *.aar)
    rm -rf x && mkdir x && (cd x && jar xf ../$f)
    p=$(tr '\n' ' ' < x/AndroidManifest.xml | sed 's/.*package="\([^"]*\)".*/\1/')
    [ -s x/R.txt ] && mkdir -p r/$p && cp x/R.txt r/$p/
    f=x/classes.jar;;
  esac
  (cd classes && jar xf ../$f)
done
# One id a type and name in every R, as merged app resources give; styleables stay.
awk 'FNR == 1 { if (f) print "}}" > f; close(f); split(FILENAME, a, "/"); f = "r/" a[2] "/R.java"
    print "package " a[2] "; public final class R {" > f; t = "" }
  $2 != t { if (t != "") print "}" > f; t = $2; print "public static final class " t " {" > f }
  { v = $4; if ($1 == "int[]") { v = $0; sub(/[^{]*/, "", v) }
    else if (t != "styleable") { if (!((t, $3) in id)) id[t, $3] = 2130706432 + ++n; v = id[t, $3] }
    print "public static int" ($1 == "int[]" ? "[] " : " ") $3 " = " v ";" > f }
  END { print "}}" > f }' r/*/R.txt
javac -nowarn -d classes r/*/R.java
jar cfM ../androidx.jar -C classes .
