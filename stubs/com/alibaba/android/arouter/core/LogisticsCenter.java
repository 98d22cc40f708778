// Stand-in for ARouter's LogisticsCenter: finds the classes that carry @Route by reading the app's class-path entries, and resolves a Postcard's path to its class.
package com.alibaba.android.arouter.core;

import android.content.Context;

import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class LogisticsCenter {
    /** How @Route appears in a class file's constant pool. */
    private static final byte[] ROUTE = ("L" + Route.class.getName().replace('.', '/') + ";").getBytes(StandardCharsets.UTF_8);

    private static final Map<String, Class<?>> routes = new HashMap<>();
    private static final Set<String> scannedRoots = new LinkedHashSet<>();

    private LogisticsCenter() {
    }

    /**
     * Reads every class-path entry (directory or jar) that holds the app's package and keeps the
     * classes carrying @Route, by path. An entry is read once.
     */
    public static synchronized void init(Context context) {
        // ARouter's init also takes a thread pool; this one scans on the calling thread, holding
        // the class lock.
        ClassLoader loader = LogisticsCenter.class.getClassLoader();
        String pkg = context.getPackageName().replace('.', '/');
        try {
            Enumeration<URL> urls = loader.getResources(pkg);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                String root = url.toString().substring(0, url.toString().length() - pkg.length());
                if (scannedRoots.add(root)) {
                    for (String name : routeClassNames(url, pkg)) register(loader, name);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("ARouter: can't read the class path", e);
        }
    }

    private static List<String> routeClassNames(URL url, String pkg) throws IOException {
        List<String> names = new ArrayList<>();
        if ("file".equals(url.getProtocol())) {
            File dir = new File(url.getPath());
            File root = dir;
            for (int i = pkg.split("/").length; i > 0; i--) root = root.getParentFile();
            scanDir(root, root.getPath().length() + 1, names);
        } else if ("jar".equals(url.getProtocol())) {
            JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
            Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                if (entry.getName().endsWith(".class")) {
                    try (InputStream in = jar.getInputStream(entry)) {
                        if (carriesRoute(readAll(in))) names.add(className(entry.getName()));
                    }
                }
            }
        }
        return names;
    }

    private static void scanDir(File dir, int rootLength, List<String> names) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                scanDir(f, rootLength, names);
            } else if (f.getName().endsWith(".class") && carriesRoute(Files.readAllBytes(f.toPath()))) {
                names.add(className(f.getPath().substring(rootLength).replace(File.separatorChar, '/')));
            }
        }
    }

    private static String className(String entry) {
        return entry.substring(0, entry.length() - ".class".length()).replace('/', '.');
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static boolean carriesRoute(byte[] bytes) {
        outer:
        for (int i = 0; i <= bytes.length - ROUTE.length; i++) {
            for (int j = 0; j < ROUTE.length; j++) {
                if (bytes[i + j] != ROUTE[j]) continue outer;
            }
            return true;
        }
        return false;
    }

    private static void register(ClassLoader loader, String name) {
        Class<?> type;
        try {
            type = Class.forName(name, false, loader);
        } catch (ClassNotFoundException | LinkageError e) {
            return;
        }
        Route route = type.getAnnotation(Route.class);
        if (route == null) return;
        Class<?> before = routes.put(route.path(), type);
        if (before != null && before != type) {
            throw new IllegalStateException("ARouter: path " + route.path() + " on both " + before.getName() + " and " + name);
        }
    }

    /** Sets the postcard's destination to the class that carries its path. */
    public static synchronized void completion(Postcard postcard) {
        if (postcard == null) throw new NoRouteFoundException("ARouter::No postcard!");
        // Only the destination is filled in; ARouter's completion also copies the route's type,
        // priority and extras onto the postcard.
        Class<?> destination = routes.get(postcard.getPath());
        if (destination == null) {
            throw new NoRouteFoundException("ARouter::There is no route match the path [" + postcard.getPath() + "]");
        }
        postcard.setDestination(destination);
    }
}
