package com.prirara.app.reader02.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.prirara.app.reader02.R;
import com.prirara.app.reader02.avtivity.BaseActivity;
import com.prirara.app.reader02.home.models.AppData;
import com.prirara.app.reader02.home.models.MultiplePackageAppData;
import com.prirara.app.reader02.home.models.PackageAppData;
import com.prirara.app.reader02.home.repo.AppRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the clones; picking one opens a form of fields that the subclass fills and saves for that
 * clone.
 */
public abstract class CloneSettingsActivity extends BaseActivity {

    protected final List<AppData> clones = new ArrayList<>();
    protected String packageName;
    protected int userId;
    protected EditText[] fields;

    /** The screen's title and the labels of the fields it uses. */
    protected abstract String[] labels();

    /** Fills the fields with what the clone has. */
    protected abstract void show();

    /** Saves the fields for the clone. */
    protected abstract void save();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clone_settings);
        initViews();
        new AppRepository(this).getVirtualApps().done(apps -> {
            clones.addAll(apps);
            List<String> names = new ArrayList<>();
            for (AppData app : apps) {
                names.add(app instanceof MultiplePackageAppData
                        ? app.getName() + " (" + ((MultiplePackageAppData) app).userId + ")" : app.getName());
            }
            ((ListView) findViewById(R.id.clone_list)).setAdapter(
                    new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        });
    }

    @Override
    protected void initViews() {
        String[] labels = labels();
        ((TextView) findViewById(R.id.settings_title)).setText(labels[0]);
        int[] labelIds = {R.id.label1, R.id.label2, R.id.label3};
        int[] fieldIds = {R.id.field1, R.id.field2, R.id.field3};
        fields = new EditText[labels.length - 1];
        for (int i = 0; i < labelIds.length; i++) {
            boolean used = i < fields.length;
            findViewById(labelIds[i]).setVisibility(used ? View.VISIBLE : View.GONE);
            findViewById(fieldIds[i]).setVisibility(used ? View.VISIBLE : View.GONE);
            if (used) {
                ((TextView) findViewById(labelIds[i])).setText(labels[i + 1]);
                fields[i] = (EditText) findViewById(fieldIds[i]);
            }
        }
        ((ListView) findViewById(R.id.clone_list)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppData app = clones.get(position);
                if (app instanceof MultiplePackageAppData) {
                    packageName = ((MultiplePackageAppData) app).appInfo.packageName;
                    userId = ((MultiplePackageAppData) app).userId;
                } else {
                    packageName = ((PackageAppData) app).packageName;
                    userId = 0;
                }
                ((TextView) findViewById(R.id.clone_name)).setText(app.getName());
                findViewById(R.id.clone_form).setVisibility(View.VISIBLE);
                show();
            }
        });
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }
}
