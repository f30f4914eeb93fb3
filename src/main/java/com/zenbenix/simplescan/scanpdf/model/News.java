/*
 * Parses a JSON document into a version number and a list of Store entries using Gson, which maps
 * fields to JSON keys by name.
 */
package com.zenbenix.simplescan.scanpdf.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

public class News {
    List<Store> data;
    int version;

    public static News fromJson(String jsonString){
        // Empty input yields null rather than a parse, while null input throws here.
        if (jsonString.isEmpty()){
            return null;
        }
        Gson gson = new GsonBuilder().create();
        News news = gson.fromJson(jsonString, News.class);
        return news;
    }

    public List<Store> getData() {
        return data;
    }

    public int getVersion() {
        return version;
    }

    public void setData(List<Store> data) {
        this.data = data;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
