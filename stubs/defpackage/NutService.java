package defpackage;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for a service of an SDK that is not here: a plain service that binds to nothing.
 */
public class NutService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
