// Stand-in for the downloader's error (Fetch Error).
package com.tonyodev.fetch2;

public class Error {
}
