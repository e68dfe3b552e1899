package bridge;

import app.gold.TaskStore;

import com.jalrabex.task.Manager;
import com.jalrabex.task.api.models.AddGold;
import com.jalrabex.task.api.models.AddGoldResult;
import com.jalrabex.task.ui.fragments.TaskMainFragment;
import com.zallador.common.api.RetrofitClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * "addGold": credits the gold of a task the page finished (data[0] the source id, data[1] "1"
 * when doubled), with the eCPM of the last reward video; the page then refreshes.
 */
public class AddGoldHandler implements JsMethod {
    @Override
    public void run(TaskMainFragment fragment, String... data) {
        String id = JsMethod.arg(data, 0);
        String isDouble = JsMethod.arg(data, 1);
        float ecpm = fragment.ecpm;
        Manager.getInstance().runIo(() -> {
            AddGold addGold = new AddGold();
            addGold.appCode = Manager.getInstance().getAppCode();
            addGold.source = id;
            addGold.ecpm = ecpm;
            addGold.deviceId = Manager.getInstance().getDeviceId();
            addGold.isDouble = isDouble.isEmpty() ? "0" : isDouble;
            addGold.setUserId(Manager.getInstance().getUuid());
            try {
                AddGoldResult result = RetrofitClient.getApi().addGold(addGold).execute().body();
                if (result == null) {
                    return;
                }
                TaskStore.setCurrentIndex(result.gold);
                TaskStore.setLastRefreshTime(result.myGold);
                List<String> list = new ArrayList<>();
                list.add("allQuery");
                list.add(id);
                Manager.getInstance().runMain(() -> fragment.params.set(list));
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }
}
