/*
 * Keeps one app-wide lookup table from file suffix to MIME type, held as rows of two strings with
 * the suffix first and the type second, so one lookup pass reads both halves of a row together.
 */
package com.bm.cown;

/**
 * 文件后缀（带点）与 MIME 类型对照表
 */
public class Constant {
    /**
     * Every suffix here is lower case with its dot, and several share one type (.htm and .html
     * both give text/html, .jpg and .jpeg both give image/jpeg), so a case-sensitive match on
     * ".JPG" finds no row.
     */
    public static final String[][] MIME_MapTable = {
            {".txt", "text/plain"}, {".htm", "text/html"}, {".html", "text/html"}, {".xml", "text/xml"},
            {".pdf", "application/pdf"}, {".doc", "application/msword"},
            {".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
            {".xls", "application/vnd.ms-excel"},
            {".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
            {".ppt", "application/vnd.ms-powerpoint"},
            {".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
            {".zip", "application/zip"}, {".rar", "application/x-rar-compressed"}, {".apk", "application/vnd.android.package-archive"},
            {".png", "image/png"}, {".jpg", "image/jpeg"}, {".jpeg", "image/jpeg"}, {".gif", "image/gif"}, {".bmp", "image/bmp"},
            {".mp3", "audio/x-mpeg"}, {".wav", "audio/x-wav"}, {".mp4", "video/mp4"}, {".3gp", "video/3gpp"}, {".avi", "video/x-msvideo"},
            {"", "*/*"}
    };
}
