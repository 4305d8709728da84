# Unzips the AAR libraries (classes into target/classes, res/ to aapt) and has aapt make R and the
# resource apk that Robolectric reads.
set -e
T=${1:-target}; for f in $T/aar/*.aar; do n=$(basename $f .aar); mkdir -p $T/aar/$n; (cd $T/aar/$n && unzip -qo ../$n.aar); done; mkdir -p $T/generated-sources/r $T/classes
S=""; P=""
for d in $T/aar/*/; do
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -qo ../../$d/classes.jar -x 'META-INF/*')
  [ -d $d/res ] && S="$S -S $d/res"
  p=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2); [ -d $d/res ] && P="$P:$p"
done
# the R packages that the sources import
P="$P:com.ixnevex.newsmodule:com.ixnevex.model:com.ixnevex.reslib:com.ixnevex.assemblyl:com.ixnevex.cloud.ijkplayer:com.ixnevex.cloud.barrage:com.ixnevex.project.dongtai:com.evmetro.znj:com.pelvolin.lighthouse:com.example.circleandburst:com.evvaren.app.core.activities:com.pelrelia.app.user:com.multi.choosepic:com.torvarex.bstplayer:com.ixnevex.umeng_social_sdk_res_lib:com.torvarex.collect:com.veldetro.project.guangxi_new_module:com.ixnevex.cloud.qrcodescan:com.pelnolix.uartestdemo"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $S -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r --extra-packages ${P#:} -F $T/resources.ap_
# where Robolectric finds the manifest and the resource apk
mkdir -p $T/test-classes/com/android/tools
printf 'android_merged_manifest=src/main/AndroidManifest.xml\nandroid_resource_apk=%s/resources.ap_\nandroid_custom_package=com.ixnevex.appfactory\n' $T > $T/test-classes/com/android/tools/test_config.properties
