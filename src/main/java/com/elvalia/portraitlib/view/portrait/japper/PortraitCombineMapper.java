/*
 * Merges a bundled asset portrait response (lhs) with a remote one (rhs) and flattens the result
 * into a PortraitDataWrapper for display. combine first records the remote category and portrait
 * id order. It then merges the two responses: it applies the stored free-items preference, tags
 * each item's origin and appends unseen remote items after the asset ones in each category.
 * Finally it sorts categories and then portraits by that recorded remote order and flattens them.
 * The category and item objects of both inputs are changed in place. The preference is read once,
 * in the constructor.
 */
package com.elvalia.portraitlib.view.portrait.japper;

import android.content.Context;
import android.preference.PreferenceManager;

import com.elvalia.japperlib.data.Status;
import com.elvalia.portraitlib.view.main.model.Origin;
import com.elvalia.portraitlib.view.portrait.model.PortraitCategoryDataInfo;
import com.elvalia.portraitlib.view.portrait.model.PortraitDataModel;
import com.elvalia.portraitlib.view.portrait.model.PortraitDataWrapper;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import lib.shared.japper.mapper.combine.Combiner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PortraitCombineMapper
    implements Combiner<PortraitResponse, PortraitDataWrapper> {

  private final Context appContext;

  /**
   * Read from default shared preferences at construction only, so later changes to the preference
   * do not reach an existing mapper.
   */
  private final boolean shouldSetProItemsToFree;

  public PortraitCombineMapper(Context appContext) {
    this.appContext = appContext;
    this.shouldSetProItemsToFree = shouldMakeProItemsFree();
  }

  /**
   * When the flag is set, this marks each category and each of its items as not premium. When it
   * is not set, each premium value is written back unchanged. In both cases the category list and
   * every non-null portrait list are replaced with new ArrayLists. A null response or null list is
   * skipped.
   */
  private final void applySetItemsFreeConfig(PortraitResponse response) {
    if (response != null) {
      Iterable categories = response.getCategories();
      ArrayList<PortraitCategory> updatedCategories;

      if (categories != null) {
        // collectionSizeOrDefault presizes the list from the collection size, or uses 10 when the
        // size is not known.
        updatedCategories = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(categories, 10));
        for (PortraitCategory category : (Iterable<PortraitCategory>) categories) {
          category.setPremium(this.shouldSetProItemsToFree ? Boolean.FALSE : category.getPremium());
          updatedCategories.add(category);
        }
      } else {
        updatedCategories = null;
      }

      response.setCategories(updatedCategories);
    }

    // Runs as a second pass over the categories list that the first pass has just stored on the
    // response.
    if (response != null) {
      Iterable categories = response.getCategories();
      if (categories != null) {
        for (PortraitCategory category : (Iterable<PortraitCategory>) categories) {
          Iterable portraits = category.getPortraits();
          ArrayList<PortraitItem> updatedPortraits;

          if (portraits != null) {
            updatedPortraits = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(portraits, 10));
            for (PortraitItem item : (Iterable<PortraitItem>) portraits) {
              item.setPremium(this.shouldSetProItemsToFree ? Boolean.FALSE : item.getPremium());
              updatedPortraits.add(item);
            }
          } else {
            updatedPortraits = null;
          }

          category.setPortraits(updatedPortraits);
        }
      }
    }
  }

  /**
   * The origin tags are set before merging, so each item keeps the origin of the response it came
   * from. An item found in both responses keeps its asset copy and so stays ASSET.
   */
  private final PortraitResponse combinePortraitResponses(PortraitResponse lhs, PortraitResponse rhs) {
    this.applySetItemsFreeConfig(lhs);
    this.applySetItemsFreeConfig(rhs);

    if (lhs != null) {
      Iterable categories = lhs.getCategories();
      if (categories != null) {
        for (PortraitCategory category : (Iterable<PortraitCategory>) categories) {
          Iterable portraits = category.getPortraits();
          if (portraits != null) {
            for (PortraitItem item : (Iterable<PortraitItem>) portraits) {
              item.setOrigin(Origin.ASSET);
            }
          }
        }
      }
    }

    if (rhs != null) {
      Iterable categories = rhs.getCategories();
      if (categories != null) {
        for (PortraitCategory category : (Iterable<PortraitCategory>) categories) {
          Iterable portraits = category.getPortraits();
          if (portraits != null) {
            for (PortraitItem item : (Iterable<PortraitItem>) portraits) {
              item.setOrigin(Origin.REMOTE);
            }
          }
        }
      }
    }

    // LinkedHashMap keeps the order in which ids first appear: all lhs category ids first, then
    // remote-only ids in remote order. A repeated id overwrites the stored list but keeps its
    // first position.
    Map<Integer, List<PortraitItem>> categoryMap = new LinkedHashMap<>();
    if (lhs != null) {
      Iterable categories = lhs.getCategories();
      if (categories != null) {
        for (PortraitCategory category : (Iterable<PortraitCategory>) categories) {
          List<PortraitItem> portraits = category.getPortraits();
          categoryMap.put(category.getId(), portraits != null ? portraits : new ArrayList<PortraitItem>());
        }
      }
    }

    if (rhs != null) {
      Iterable categories = rhs.getCategories();
      if (categories != null) {
        for (PortraitCategory category : (Iterable<PortraitCategory>) categories) {
          // A remote category whose id is already known is merged into the existing entry. A new
          // id falls through to the plain put below.
          if (categoryMap.containsKey(category.getId())) {
            List<PortraitItem> repoList = categoryMap.get(category.getId());
            if (repoList == null) {
              repoList = new ArrayList<>();
            }

            // An asset category with no portraits simply takes the remote list as it is.
            if (repoList.isEmpty()) {
              List<PortraitItem> portraits = category.getPortraits();
              categoryMap.put(category.getId(), portraits != null ? portraits : new ArrayList<PortraitItem>());
              continue;
            }

            // Remote items are appended after the existing ones, skipping already known portrait ids.
            List<PortraitItem> newItems = new ArrayList<>();
            List<PortraitItem> mergedItems = new ArrayList<>();
            List<PortraitItem> portraits = category.getPortraits();
            if (portraits != null) {
              // Deduplication compares portraitId only. Example: asset [a, b] and remote [b, c]
              // merge to [a, b, c], where b is the asset object.
              for (PortraitItem item : portraits) {
                boolean alreadyExists = false;
                for (PortraitItem repoItem : repoList) {
                  if (Intrinsics.areEqual(item.getPortraitId(), repoItem.getPortraitId())) {
                    alreadyExists = true;
                  }
                }

                if (!alreadyExists) {
                  newItems.add(item);
                }
              }
            }

            categoryMap.put(category.getId(), portraits != null ? portraits : new ArrayList<PortraitItem>());
            mergedItems.addAll(repoList);
            mergedItems.addAll(newItems);
            categoryMap.put(category.getId(), mergedItems);
            continue;
          }

          List<PortraitItem> portraits = category.getPortraits();
          categoryMap.put(category.getId(), portraits != null ? portraits : new ArrayList<PortraitItem>());
        }
      }
    }

    List<PortraitCategory> newCategoryList = new ArrayList<>();
    // Rebuilds the category objects in map order. For each id, a matching remote category
    // overrides any matching asset one, so its name, titles and premium flag win. Among several
    // categories with the same id in one response, the last one is kept.
    for (Map.Entry<Integer, List<PortraitItem>> entry : categoryMap.entrySet()) {
      int categoryId = entry.getKey();
      PortraitCategory matchingCategory = null;

      // A matching remote category takes precedence over the asset one.
      if (lhs != null) {
        Iterable categories = lhs.getCategories();
        if (categories != null) {
          for (PortraitCategory category : (Iterable<PortraitCategory>) categories) {
            if (category.getId() == categoryId) {
              matchingCategory = category;
            }
          }
        }
      }

      if (rhs != null) {
        Iterable categories = rhs.getCategories();
        if (categories != null) {
          for (PortraitCategory category : (Iterable<PortraitCategory>) categories) {
            if (category.getId() == categoryId) {
              matchingCategory = category;
            }
          }
        }
      }

      if (matchingCategory != null) {
        matchingCategory.setPortraits(entry.getValue());
        newCategoryList.add(matchingCategory);
      }
    }

    // Runs after the free-items step. With that preference on, every category is already
    // non-premium, so this forcing does not apply.
    for (PortraitCategory category : newCategoryList) {
      if (Intrinsics.areEqual(category.getPremium(), Boolean.TRUE)) {
        List<PortraitItem> portraits = category.getPortraits();
        if (portraits != null) {
          for (PortraitItem item : portraits) {
            item.setPremium(Boolean.TRUE);
          }
        }
      }
    }

    return new PortraitResponse(0, newCategoryList);
  }

  /**
   * Maps each category id, as a string, to its non-null portrait ids in response order. Insertion
   * order is the remote category order used later for sorting. A null response gives an empty map.
   * The index counter serves only the overflow check.
   */
  private final LinkedHashMap<String, List<String>> createCategoryAndPortraitLookup(PortraitResponse response) {
    if (response == null) {
      return new LinkedHashMap<>();
    }

    LinkedHashMap<String, List<String>> lookup = new LinkedHashMap<>();
    Iterable categories = response.getCategories();
    if (categories != null) {
      int index = 0;
      for (Object element : categories) {
        int nextIndex = index + 1;
        if (index < 0) {
          CollectionsKt.throwIndexOverflow();
          throw null;
        }

        PortraitCategory category = (PortraitCategory) element;
        ArrayList<String> portraitIdLookup = new ArrayList<>();
        Iterable portraitsFromApi = category.getPortraits();
        if (portraitsFromApi != null) {
          for (PortraitItem item : (Iterable<PortraitItem>) portraitsFromApi) {
            String id = item.getPortraitId();
            if (id != null) {
              portraitIdLookup.add(id);
            }
          }
        }

        lookup.put(String.valueOf(category.getId()), portraitIdLookup);
        index = nextIndex;
      }
    }

    return lookup;
  }

  /**
   * Flattens all portraits into one list and records, for each category, the 1-based position of
   * its first portrait. Example: categories with 3 and 2 portraits give a flat list of 5 and
   * indexList [1, 4]. A category with null portraits is still listed and adds 0. The response must
   * be non-null, which combine ensures because both reorder steps return a response.
   */
  private final PortraitDataWrapper getPortraitDataWrapper(PortraitResponse response) {
    ArrayList<PortraitDataModel> portraitDataModelArrayList = new ArrayList<>();
    ArrayList<Integer> indexList = new ArrayList<>();
    ArrayList<PortraitCategoryDataInfo> categoryList = new ArrayList<>();
    Iterable categories = response.getCategories();
    if (categories != null) {
      // Position of each category's first portrait in the flat list, starting at 1.
      int index = 1;
      int categoryIndex = 0;
      for (Object element : categories) {
        int nextCategoryIndex = categoryIndex + 1;
        if (categoryIndex < 0) {
          CollectionsKt.throwIndexOverflow();
          throw null;
        }

        PortraitCategory category = (PortraitCategory) element;
        Iterable portraitsFromApi = category.getPortraits();
        if (portraitsFromApi != null) {
          for (PortraitItem item : (Iterable<PortraitItem>) portraitsFromApi) {
            portraitDataModelArrayList.add(new PortraitDataModel(item, item.getOrigin()));
          }
        }

        categoryList.add(new PortraitCategoryDataInfo(category.getPortraitCategoryTitleTranslates(), category.getName(), category.getId(), category.getPremium()));
        indexList.add(Integer.valueOf(index));
        List<PortraitItem> portraits = category.getPortraits();
        index += portraits != null ? portraits.size() : 0;
        categoryIndex = nextCategoryIndex;
      }
    }

    return new PortraitDataWrapper(portraitDataModelArrayList, categoryList, indexList);
  }

  /**
   * Sorts categories by their id's position among the lookup keys, using
   * CategoryIdOrderComparator. Asset-only categories are absent from the keys and get -1, so they
   * come first. Kotlin's sortedWith is stable, so those categories keep their merged order among
   * themselves.
   */
  private final PortraitResponse reorderCategoriesPromoted(PortraitResponse response, LinkedHashMap<String, List<String>> portraitIdLookup) {
    List categories = response.getCategories();
    if (categories == null) {
      categories = new ArrayList();
    }

    ArrayList<String> categoryIdLookup = new ArrayList<>();
    for (Map.Entry<String, List<String>> entry : portraitIdLookup.entrySet()) {
      categoryIdLookup.add(entry.getKey());
    }

    return new PortraitResponse(0, CollectionsKt.sortedWith(categories, new CategoryIdOrderComparator(categoryIdLookup)));
  }

  /**
   * Sorts each category's portraits in place by their position in that category's remote id list.
   * Asset-only items, or a category missing from the lookup, get -1 and come first in their
   * existing order. It returns the same response object.
   */
  private final PortraitResponse reorderPortraitsPromoted(PortraitResponse response, LinkedHashMap<String, List<String>> portraitIdLookup) {
    Iterable categories = response.getCategories();
    if (categories != null) {
      for (PortraitCategory category : (Iterable<PortraitCategory>) categories) {
        List<String> idLookupFromApi = portraitIdLookup.get(String.valueOf(category.getId()));
        if (idLookupFromApi == null) {
          idLookupFromApi = new ArrayList<>();
        }

        List portraits = category.getPortraits();
        category.setPortraits(portraits != null
            ? CollectionsKt.sortedWith(portraits, new PortraitIdOrderComparator(idLookupFromApi))
            : null);
      }
    }

    return response;
  }

  private final boolean shouldMakeProItemsFree() {
    return PreferenceManager.getDefaultSharedPreferences(this.appContext).getBoolean("set_items_free", false);
  }

  @Override
  public PortraitDataWrapper combine(PortraitResponse lhs, PortraitResponse rhs, Status status) {
    // Built from rhs before combining, which puts the merged lists into rhs categories, so the
    // portrait order follows the remote one.
    LinkedHashMap<String, List<String>> portraitIdLookup = this.createCategoryAndPortraitLookup(rhs);
    // Categories are sorted before portraits. Both sorts use the lookup taken from the unmerged
    // remote response.
    PortraitResponse combinedResponse = this.combinePortraitResponses(lhs, rhs);

    return this.getPortraitDataWrapper(reorderPortraitsPromoted(reorderCategoriesPromoted(combinedResponse, portraitIdLookup), portraitIdLookup));
  }
}
