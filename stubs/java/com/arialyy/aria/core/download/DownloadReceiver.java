// Stand-in for Aria's download receiver (com.arialyy.aria.core.download), written for this app's calls.
package com.arialyy.aria.core.download;

import android.util.Log;

import com.arialyy.aria.core.scheduler.NormalTaskListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * What Aria.download(obj) returns. register() hooks obj's generated <class>$$DownloadListenerProxy
 * to every download's events.
 */
public class DownloadReceiver {

    private static class Registration {
        final Object owner;
        final NormalTaskListener<DownloadTask> proxy;

        Registration(Object owner, NormalTaskListener<DownloadTask> proxy) {
            this.owner = owner;
            this.proxy = proxy;
        }
    }

    private static final List<Registration> REGISTERED = new ArrayList<>();

    private final Object obj;

    public DownloadReceiver(Object obj) {
        this.obj = obj;
    }

    @SuppressWarnings("unchecked")
    public void register() {
        String proxyName = obj.getClass().getName() + "$$DownloadListenerProxy";
        NormalTaskListener<DownloadTask> proxy;
        try {
            proxy = (NormalTaskListener<DownloadTask>) Class.forName(proxyName, true,
                    obj.getClass().getClassLoader()).getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            return;
        } catch (ReflectiveOperationException e) {
            Log.e("Aria", "cannot create " + proxyName, e);
            return;
        }
        proxy.setListener(obj);
        synchronized (REGISTERED) {
            REGISTERED.add(new Registration(obj, proxy));
        }
    }

    public void unRegister() {
        synchronized (REGISTERED) {
            Iterator<Registration> it = REGISTERED.iterator();
            while (it.hasNext()) {
                if (it.next().owner == obj) {
                    it.remove();
                }
            }
        }
    }

    public DownloadTarget load(String url) {
        return new DownloadTarget(url);
    }

    /** The proxies registered now. */
    static List<NormalTaskListener<DownloadTask>> proxies() {
        List<NormalTaskListener<DownloadTask>> result = new ArrayList<>();
        synchronized (REGISTERED) {
            for (Registration registration : REGISTERED) {
                result.add(registration.proxy);
            }
        }
        return result;
    }
}
