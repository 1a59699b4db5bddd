// Stands in for the PRDownloader library's request priorities.
package com.tencent.tmes.downloader.netcore;

public enum Priority {
    LOW, MEDIUM, HIGH, IMMEDIATE
}
