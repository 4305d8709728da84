// Query parameters and the app's bridge (ZWebView's ZBridgeNative), shared by the pages.
function param(name) {
  var m = new RegExp('[?&]' + name + '=([^&]*)').exec(location.search);
  return m ? decodeURIComponent(m[1]) : '';
}
function callApp(name, data) {
  if (window.ZBridgeNative) { ZBridgeNative.callHandler(name, typeof data === 'string' ? data : JSON.stringify(data), null); }
}
function request(method, path, fields, done) {
  var xhr = new XMLHttpRequest(), body = [];
  for (var k in fields) { body.push(encodeURIComponent(k) + '=' + encodeURIComponent(fields[k])); }
  xhr.open(method, param('baseUrl').replace(/\/$/, '') + path + (method === 'GET' && body.length ? '?' + body.join('&') : ''));
  xhr.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
  xhr.onload = function () { done(JSON.parse(xhr.responseText)); };
  xhr.send(method === 'GET' ? null : body.join('&'));
}
document.documentElement.style.fontSize = (16 * (parseFloat(param('size')) || 1)) + 'px';
