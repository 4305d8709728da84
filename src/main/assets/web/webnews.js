/*
 * The article page's side of the app's JavaScript interfaces (ImageTextDetailFragment,
 * WebViewInsertHandle): a tapped picture opens the app's album (Js2GroupImage), and the app's
 * native players are placed over the video and audio nodes inserted from videoinsertnode.txt and
 * audioinsertnode.txt (JsVideoCall, JsAudioCall). Positions are CSS pixels in the page.
 */
function appNodeRect(node) {
    var r = node.getBoundingClientRect();
    return {x: Math.round(r.left + window.scrollX), y: Math.round(r.top + window.scrollY),
        w: Math.round(r.width), h: Math.round(r.height)};
}

function webImgClick(img) {
    var r = appNodeRect(img);
    Js2GroupImage.openImgAlbum(r.x, r.y, r.w, r.h, img.getAttribute("android_imgindex"));
}

function playAppVideo(index) {
    var r = appNodeRect(document.getElementById("appVideoItemDivID" + index));
    JsVideoCall.playJSVideo(r.x, r.y, r.w, r.h, "" + index);
}

function getJsVideoIdPosition(index) {
    var node = document.getElementById("appVideoItemDivID" + index);
    if (node) {
        var r = appNodeRect(node);
        JsVideoCall.resizeVideoControlIndex(r.x, r.y, r.w, r.h, "" + index);
    }
}

function getJsAudioIdPosition(index) {
    var node = document.getElementById("appAudioItemDivID" + index);
    if (node) {
        var r = appNodeRect(node);
        JsAudioCall.resizeAudioControlIndex(r.x, r.y, r.w, r.h, "" + index);
    }
}

/* A picture that loads moves what is below it: the players ask for their places again. */
function resizeNativeControl(from) {
    if (typeof JsVideoCall !== "undefined") {
        JsVideoCall.resizeNativeControl();
    }
}

window.addEventListener("load", function () {
    if (typeof JsAudioCall === "undefined") {
        return;
    }
    for (var i = 0, node; (node = document.getElementById("appAudioItemDivID" + i)) != null; i++) {
        var r = appNodeRect(node);
        JsAudioCall.addJSAudioControl(r.x, r.y, r.w, r.h, "" + i);
    }
});
