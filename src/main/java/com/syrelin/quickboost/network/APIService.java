package com.syrelin.quickboost.network;

import com.google.gson.JsonObject;
import com.syrelin.quickboost.network.response.BiosResponse;
import com.syrelin.quickboost.network.response.CaptionTagsResponse;
import com.syrelin.quickboost.network.response.CategoryListResponse;
import com.syrelin.quickboost.network.response.HashtagSubCategoryResponse;
import com.syrelin.quickboost.network.response.HashtagSubCategoryTagsResponse;
import com.syrelin.quickboost.network.response.StoryCaptionResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The app's server: every list is paged by limit and page (from 1).
 */
public interface APIService {

    /**
     * Returns raw JSON, so the caller parses the settings itself.
     */
    @GET("settings")
    Call<JsonObject> getSettings();

    @GET("bios")
    Call<BiosResponse> getRandomBios(@Query("limit") int limit, @Query("page") int page);

    /**
     * order and type are sent as given, and Retrofit leaves out a parameter whose value is null.
     */
    @GET("categories")
    Call<CategoryListResponse> getCategories(@Query("limit") int limit, @Query("page") int page,
                                             @Query("order_by") String order, @Query("type") String type);

    @GET("story_captions")
    Call<StoryCaptionResponse> getRandomStoryCaption(@Query("limit") int limit, @Query("page") int page);

    @GET("captions")
    Call<CaptionTagsResponse> getCaptionsByCatSubId(@Query("limit") int limit, @Query("page") int page,
                                                    @Query("category_id") int categoryId,
                                                    @Query("subcategory_id") int subCategoryId);

    /**
     * Takes any query keys as a map. Retrofit rejects a null key or null value.
     */
    @GET("subcategories")
    Call<HashtagSubCategoryResponse> getHashtagSubCategories(@QueryMap Map<String, Object> params);

    /**
     * Same endpoint as getHashtagSubCategories, but with fixed parameters that include
     * category_id.
     */
    @GET("subcategories")
    Call<HashtagSubCategoryResponse> getSubCategoriesByCategoryId(@Query("limit") int limit, @Query("page") int page,
                                                                  @Query("order_by") String order, @Query("type") String type,
                                                                  @Query("category_id") int categoryId);

    /**
     * The only call here without limit and page.
     */
    @GET("hashtags")
    Call<HashtagSubCategoryTagsResponse> getHashtagsByCatSubId(@Query("category_id") int categoryId,
                                                               @Query("subcategory_id") int subCategoryId);
}
