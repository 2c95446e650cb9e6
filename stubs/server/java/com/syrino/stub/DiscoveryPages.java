package com.syrino.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The network-discovery web pages the app's WebView loads: /discover lists the stored
 * discovery_listings, searchable by the page's MBDiscovery.search(term); /listings/<network id>
 * shows one listing with a Join button. The pages call the app through its JavaScript interface
 * MBAndroid (openDetail, openInBrowser, returnToApp, handleAlert) and take M.MobileApps.alertComplete.
 */
final class DiscoveryPages
{
    private DiscoveryPages()
    {
    }

    /** The page for [path], or null when no page lives there. */
    static String page(Store store, String path, String origin)
    {
        synchronized (store)
        {
            if (path.equals("/discover") || path.startsWith("/discover/"))
                return discover(store, origin);
            if (path.startsWith("/listings/"))
            {
                JsonObject listing = store.find("discovery_listings", "network_id", path.substring("/listings/".length()));
                return listing == null ? null : listing(listing);
            }
            return null;
        }
    }

    private static String discover(Store store, String origin)
    {
        StringBuilder items = new StringBuilder();
        for (JsonElement element : store.array("discovery_listings"))
        {
            JsonObject listing = element.getAsJsonObject();
            String id = listing.get("network_id").getAsString();
            String detail = "{\"listingUrl\":\"" + origin + "/listings/" + id + "\",\"networkId\":" + id + "}";
            items.append("<li data-name=\"").append(escape(text(listing, "name").toLowerCase())).append("\">")
                 .append("<a href=\"#\" onclick='MBAndroid.openDetail(").append(escape(jsString(detail))).append(");return false'>")
                 .append(escape(text(listing, "name"))).append("</a> <span>").append(escape(text(listing, "summary"))).append("</span> ")
                 .append("<a href=\"").append(escape(text(listing, "website"))).append("\">Website</a></li>");
        }
        return "<!doctype html><html><head><title>Discover networks</title></head><body><h1>Discover networks</h1><ul id=\"listings\">"
            + items + "</ul><script>"
            + "window.M={MobileApps:{alertComplete:function(){document.body.dataset.alert='done';}}};"
            + "window.MBDiscovery={search:function(term){term=term.toLowerCase();"
            + "document.querySelectorAll('#listings li').forEach(function(li){li.style.display=li.dataset.name.indexOf(term)>=0?'':'none';});}};"
            + "</script></body></html>";
    }

    private static String listing(JsonObject listing)
    {
        String id = listing.get("network_id").getAsString();
        String back = "{\"link\":\"syrino://networks/" + id + "\"}";
        return "<!doctype html><html><head><title>" + escape(text(listing, "name")) + "</title></head><body>"
            + "<h1>" + escape(text(listing, "name")) + "</h1><p>" + escape(text(listing, "summary")) + "</p>"
            + "<button onclick='MBAndroid.returnToApp(" + escape(jsString(back)) + ")'>Join</button>"
            + "</body></html>";
    }

    private static String text(JsonObject object, String key)
    {
        return object.has(key) ? object.get(key).getAsString() : "";
    }

    private static String jsString(String value)
    {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String escape(String value)
    {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;");
    }
}
