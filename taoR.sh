#!/usr/bin/env bash
# Runs in Maven's generate-sources: unpacks the AARs that Maven copied (their classes into
# target/classes, their res for aapt), then aapt writes R and target/resources.ap_.
set -e
t=target
res=(-S src/main/res)
goi=telvadex.benhvathuoc
mkdir -p $t/classes $t/generated-sources/r
for aar in $t/aar/*.aar; do
	d=${aar%.aar}
	rm -rf $d
	unzip -q -o $aar -d $d
	for j in $d/classes.jar $d/libs/*.jar; do
		[ -f "$j" ] && unzip -q -o $j -d $t/classes
	done
	if [ -n "$(ls -A $d/res 2>/dev/null)" ]; then
		res+=(-S $d/res)
		goi+=:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)
	fi
done
unzip -q -o -j $t/aar-test/monitor-*.aar classes.jar -d $t/aar-test
aapt package -f -m --auto-add-overlay --extra-packages $goi -M src/main/AndroidManifest.xml "${res[@]}" \
	-I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_
