// Stand-in for the downloader's error (Fetch Error), used under its letter name.
package b.a.a;

public class d {
}
