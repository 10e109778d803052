/*
 * Lists the selected residence's documents for the current user through a DocumentResource view
 * model, wired into DataListActivity's setupList and observeViewModel. A tapped document's URL is
 * parsed into a Uri and handed to AppUtils.openDocument.
 */
package com.midanor.building;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.midanor.Building.R;
import com.midanor.building.adapter.DocumentAdapter;
import com.midanor.building.livedata.resources.DocumentResource;
import com.midanor.building.model.Document;
import com.midanor.building.model.Residence;
import com.midanor.building.util.AppUtils;
import com.midanor.building.util.ResidenceUtils;

import java.util.HashMap;

public final class DocumentsActivity extends DataListActivity<Document> {

    private HashMap _$_findViewCache4;

    /**
     * Caches each findViewById result by id so that repeated lookups skip the view tree walk; a
     * null result is looked up again next time.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache4 == null) {
            _$_findViewCache4 = new HashMap();
        }
        View view = (View) _$_findViewCache4.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache4.put(id, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isFinishing()) {
            return;
        }

        // The view model outlives configuration changes, and setArguments refreshes it with the
        // residence id and user id on each creation.
        DocumentResource documentResource = new ViewModelProvider(this).get(DocumentResource.class);

        Residence selectedResidence = ResidenceUtils.getSelectedResidence(this);
        String id = selectedResidence.getId();
        String userId = session.getUserId();
        documentResource.setArguments(apiClient, id, userId);

        DocumentAdapter documentAdapter = new DocumentAdapter(getAction(), this);
        setupList(documentAdapter, R.drawable.documents, R.string.your_documents_will_appear_here, documentResource);
        observeViewModel();
    }

    @Override
    public void onItemClick(Document document) {
        AppUtils.openDocument(this, Uri.parse(document != null ? document.getDocumentUrl() : null));
    }
}
