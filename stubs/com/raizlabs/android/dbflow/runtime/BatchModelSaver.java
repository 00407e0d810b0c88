package c.f.a.a.d;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.transaction.ProcessModelTransaction;

/**
 * Stand-in for the batch-save queue's model saver: saves each model through its table's adapter.
 */
public class b_2$a implements ProcessModelTransaction.ProcessModel<Object> {

    public void a(Object model, c.f.a.a.f.h.f_2 wrapper) {
        FlowManager.getModelAdapter(model.getClass()).save(model, wrapper);
    }
}
