-- Stand-in XMPP server for the app's chat: Debian's prosody, on loopback only.
-- start.sh fills in @RUN@ (run folder), @DOMAIN@, @C2S_PORT@ and @COMPONENT_PORT@ and starts it.
-- Accounts are plain files under @RUN@/data (written by Accounts.java when the API stand-in signs a
-- user in, with the vcToken as password); the app's custom services are the components below,
-- served by Components.java over XEP-0114. cloud_notify (Debian's prosody-modules) keeps the push
-- registrations (XEP-0357) that the app enables with its FCM token.
run_as_root = true
pidfile = "@RUN@/prosody.pid"
data_path = "@RUN@/data"
log = { info = "@RUN@/prosody.log" }

interfaces = { "127.0.0.1" }
c2s_ports = { @C2S_PORT@ }
component_interfaces = { "127.0.0.1" }
component_ports = { @COMPONENT_PORT@ }
http_ports = { }
https_ports = { }

modules_enabled = { "roster", "saslauth", "disco", "ping", "presence", "message", "offline", "iq", "blocklist", "vcard", "cloud_notify" }
modules_disabled = { "s2s", "tls" }
authentication = "internal_plain"
storage = "internal"
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
allow_registration = false

VirtualHost "@DOMAIN@"

Component "pubsub.@DOMAIN@" "pubsub"
    autocreate_on_subscribe = true
    autocreate_on_publish = true
    -- the gift service publishes the gift banner's notices (node "trumpet") that every signed-in client follows
    admins = { "gift.@DOMAIN@" }

-- the app's own services: Components.java
Component "hub.@DOMAIN@"
    component_secret = "@SECRET@"
Component "push.@DOMAIN@"
    component_secret = "@SECRET@"
Component "follow.@DOMAIN@"
    component_secret = "@SECRET@"
Component "report.@DOMAIN@"
    component_secret = "@SECRET@"
Component "upload.@DOMAIN@"
    component_secret = "@SECRET@"
Component "help.@DOMAIN@"
    component_secret = "@SECRET@"
Component "payhelp.@DOMAIN@"
    component_secret = "@SECRET@"
Component "anchorlist.@DOMAIN@"
    component_secret = "@SECRET@"
Component "anchorvideo.@DOMAIN@"
    component_secret = "@SECRET@"
Component "gift.@DOMAIN@"
    component_secret = "@SECRET@"
Component "userlist.@DOMAIN@"
    component_secret = "@SECRET@"
