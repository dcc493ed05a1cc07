/*
 * Declares a Realm module naming seven model classes. A Realm configuration built with this module
 * has exactly these classes in its schema, so a new model must be added to this list before it can
 * be stored.
 */
package tv.valrafen.showfer.database.schemas;

import io.realm.annotations.RealmModule;

import tv.valrafen.showfer.database.models.CategoryModel;
import tv.valrafen.showfer.database.models.ChannelCategoryModel;
import tv.valrafen.showfer.database.models.ChannelModel;
import tv.valrafen.showfer.database.models.ContentTypeModel;
import tv.valrafen.showfer.database.models.CountryModel;
import tv.valrafen.showfer.database.models.LanguageModel;
import tv.valrafen.showfer.database.models.MetaData;

@RealmModule(classes = {
        ChannelModel.class,
        LanguageModel.class,
        CategoryModel.class,
        ChannelCategoryModel.class,
        ContentTypeModel.class,
        MetaData.class,
        CountryModel.class
})
public class ShowerModule {}
