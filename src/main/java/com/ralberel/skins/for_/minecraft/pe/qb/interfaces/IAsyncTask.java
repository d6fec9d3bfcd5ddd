/*
 * Declares two callbacks: one receiving a list of RSS entries, one taking no arguments.
 */
package com.ralberel.skins.for_.minecraft.pe.qb.interfaces;

import com.ralberel.skins.for_.minecraft.pe.qb.models.rss.RSSEntry;

import java.util.List;

public interface IAsyncTask {

    void onLoadFinished(List<RSSEntry> list);

    void onConnectionInternet();
}
