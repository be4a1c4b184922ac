/*
 * Reuses the category and item screens of CategorieVodActivity for series: the first level asks
 * the API for the series under an id, and the second for that series' episodes, both passing along
 * the inherited code.
 */
package com.prinonix.android.avatar.Activity;

import com.prinonix.android.avatar.Api.ClientApi;
import com.prinonix.android.avatar.Model.CategorieVOD;
import com.prinonix.android.avatar.Model.ChaineVOD;

import java.util.List;

import retrofit2.Call;

/**
 * Series of one language, then the episodes of a series: the screens of CategorieVodActivity.
 */
public class CategorieSerieActivity extends CategorieVodActivity {

    @Override
    Call<List<CategorieVOD>> getCategories(ClientApi clientApi, int id) {
        return clientApi.getAllCategoryLangueSerie("series", id, code);
    }

    @Override
    Call<List<ChaineVOD>> getChaines(ClientApi clientApi, int id) {
        return clientApi.getAllCategoryLangueSerieEpisodes("episodes", id, code);
    }

    @Override
    boolean isSerie() {
        // Tells the shared parent screens they are showing series rather than movies.
        return true;
    }
}
