package com.syrino.stub;

import com.google.gson.JsonObject;

/**
 * The site's pages that the app's web screen loads: /pages/<slug> shows the stored web_pages entry.
 * The page calls the app through its JavaScript interface MBMobileApp (setHeaderButton, showAlert,
 * showMultiItemMenu, close) once the app hands it over through M.MobileApps.attachHooks, and takes
 * the app's M.MobileApps calls (header button, back, menu choice, alert done).
 */
final class WebPages
{
    private WebPages()
    {
    }

    /** The page for [path], or null when no page lives there. */
    static String page(Store store, String path)
    {
        if (!path.startsWith("/pages/"))
            return null;
        JsonObject page = store.find("web_pages", "slug", path.substring("/pages/".length()));
        if (page == null)
            return null;
        String title = escape(page.get("title").getAsString());
        return "<!doctype html><html><head><title>" + title + "</title></head><body>"
            + "<h1>" + title + "</h1><p>" + escape(page.get("body").getAsString()) + "</p>"
            + "<button onclick=\"M.MobileApps.hooks.showAlert('Saved')\">Save</button> "
            + "<button onclick=\"M.MobileApps.hooks.showMultiItemMenu(JSON.stringify({items:[{id:'print',text:'Print'},{id:'share',text:'Share'}]}))\">More</button>"
            + "<script>window.M={MobileApps:{hooks:null,"
            + "attachHooks:function(h){this.hooks=h;h.setHeaderButton(JSON.stringify({text:'Done'}));},"
            + "handleHeaderButton:function(){this.hooks.close();return true;},"
            + "handleSecondaryHeaderButton:function(){return true;},handleCommentsToggle:function(){return true;},"
            + "handleBackButton:function(){return false;},canClose:function(){return true;},"
            + "alertComplete:function(){document.body.dataset.alert='done';},confirmComplete:function(){},"
            + "multiMenuSelect:function(id){document.body.dataset.menu=id||'';},"
            + "getContactsSuccess:function(){},getContactsError:function(){},resetContactsInviteStatus:function(){}}};"
            + "</script></body></html>";
    }

    private static String escape(String value)
    {
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }
}
