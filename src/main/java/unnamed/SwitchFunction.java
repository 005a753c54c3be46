/*
 * A two-argument function whose behavior is chosen by caseId, so one class can stand for many
 * small lambdas. Each case casts p0 and p1 to the types it expects, so a caller must pass the
 * matching pair. View-model cases take a DI binding and a fragment, compose cases take a Composer
 * and an Integer, and measurement cases take a MeasurableItem and an Integer. A case returns a
 * value, returns null when nothing is saved or required data is missing, or returns Unit after a
 * side effect.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.fragment.app.Fragment;

import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.kodein.di.bindings.BindingDI;

import fenbenor.me.R;

public final class SwitchFunction implements Function2 {

  /**
   * Fixed at construction; invoke switches on it on every call.
   */
  public final int caseId;

  public SwitchFunction(int caseId) {
    this.caseId = caseId;
  }

  public SwitchFunction(int arity, int caseId) {
    this.caseId = caseId;
  }

  public final Object invoke(Object p0, Object p1) {
    int caseId = this.caseId;
    Object noValue = null;
    switch(caseId) {
      // An empty saved map is reported as null, and a nonempty one is returned as it is.
      case 0: {
        Map map = ((SaveableRegistry)p1).saveAll();
        return map.isEmpty() ? noValue : map;
      }
      // Cases 1 to 8 and 20 fetch a view model scoped to the fragment in p1, with the factory
      // built from the DI container in p0. The int given to DiViewModelFactory differs from case
      // to case.
      case 1: {
        return (ProfileRepository)new ViewModelLookup(((Fragment)p1), new DiViewModelFactory(((BindingDI)p0).getDi(), 3)).get(ProfileRepository.class);
      }
      case 2: {
        return (CatalogViewModel)new ViewModelLookup(((Fragment)p1), new DiViewModelFactory(((BindingDI)p0).getDi(), 6)).get(CatalogViewModel.class);
      }
      case 3: {
        return (ContentViewModel)new ViewModelLookup(((Fragment)p1), new DiViewModelFactory(((BindingDI)p0).getDi(), 1)).get(ContentViewModel.class);
      }
      case 4: {
        return (MainViewModel)new ViewModelLookup(((Fragment)p1), new DiViewModelFactory(((BindingDI)p0).getDi(), 0)).get(MainViewModel.class);
      }
      case 5: {
        return (ShelfPresenter)new ViewModelLookup(((Fragment)p1), new DiViewModelFactory(((BindingDI)p0).getDi(), 5)).get(ShelfPresenter.class);
      }
      case 6: {
        // This factory also receives the fragment itself, not just the container.
        return (FragmentArgsViewModel)new ViewModelLookup(((Fragment)p1), new FragmentDiFactory(((Fragment)p1), ((BindingDI)p0).getDi())).get(FragmentArgsViewModel.class);
      }
      // Cases 7 and 8 take a fragment paired with an id or a key, which is passed on to
      // KeyedDiFactory.
      case 7: {
        return (CoverViewModel)new ViewModelLookup(((FragmentWithId)p1).fragment, new KeyedDiFactory(((FragmentWithId)p1).id, ((BindingDI)p0).getDi(), 1)).get(CoverViewModel.class);
      }
      case 8: {
        return (DetailsViewModel)new ViewModelLookup(((FragmentWithKey)p1).fragment, new KeyedDiFactory(((FragmentWithKey)p1).key, ((BindingDI)p0).getDi(), 2)).get(DetailsViewModel.class);
      }
      // The router's pending episode must be set first; its primary and secondary parts become the
      // story and episode for the player factory. If it is not set, an error is reported and null
      // is returned.
      case 9: {
        org.kodein.di.DirectDI directScope = ((BindingDI)p0).getDirectDI();
        ClassRef classRef = ClassRefs.classOf(new TypeCapture(0).type);
        StoryRouter storyRouter = (StoryRouter)directScope.instance(new TypedToken(classRef, StoryRouter.class), null);
        TypeDescriptor pending = storyRouter.pendingEpisode;
        if(pending != null) {
          Story story = (Story)pending.primary;
          if(pending == null) {
          }
          else {
            return (PlayerViewModel)new ViewModelLookup(((Fragment)p1), new PlayerViewModelFactory(story, ((Episode)pending.secondary), ((BindingDI)p0).getDi())).get(PlayerViewModel.class);
          }
        }
        LogHolder.Log2.reportError("episode description data must be specified before accessing");
        return noValue;
      }
      case 10: {
        return ((PersistableValue)p1).currentValue();
      }
      // Cases 11 to 14 forward the Integer to the matching intrinsic-size query on p0.
      case 11: {
        return ((MeasurableItem)p0).minIntrinsicWidth(((Integer)p1));
      }
      case 12: {
        return ((MeasurableItem)p0).maxIntrinsicWidth(((Integer)p1));
      }
      case 13: {
        return ((MeasurableItem)p0).minIntrinsicHeight(((Integer)p1));
      }
      case 14: {
        return ((MeasurableItem)p0).maxIntrinsicHeight(((Integer)p1));
      }
      case 15: {
        // Logs the message in p0 together with the exception in p1.
        AppLogger.error("PCloud", ((String)p0), ((ParseException)p1));
        return Unit.INSTANCE;
      }
      case 16: {
        return Unit.INSTANCE;
      }
      // Always tracks the install result. Only when it is true does it read the user's experiment
      // assignments and track one event per entry, passing the value before the key.
      case 17: {
        ParseUser user = (ParseUser)p0;
        boolean result = ((Boolean)p1).booleanValue();
        AnalyticsTracker.track(new InstallConfig(result));
        if(result) {
          ExperimentData experiments = AppUtils.readAbTests(user);
          if(experiments != null) {
            for(Object entry: experiments.assignments.entrySet()) {
              Object variant = ((Map.Entry)entry).getValue();
              AnalyticsTracker.track(new ErrorDialogModel(((String)variant), ((String)((Map.Entry)entry).getKey()), 0));
            }
          }
        }
        return Unit.INSTANCE;
      }
      case 18: {
        // Cases 18 and 22 to 26 read but ignore the Integer, then call one composable with flags
        // from ComposeFlags.changedFlags(1).
        Composer composer = (Composer)p0;
        ((Integer)p1).intValue();
        AccountPane.Render(composer, ComposeFlags.changedFlags(1));
        return Unit.INSTANCE;
      }
      case 19: {
        Composer composer = (Composer)p0;
        int changed = ((Integer)p1).intValue();
        // The low bits of changed decide through Composers.shouldExecute whether to draw. For
        // example, changed 2 passes 0 and false. When it refuses, the group is skipped and nothing
        // is drawn.
        if(!Composers.shouldExecute(composer, ((changed & 1) == 0 ? 0 : 1), ((changed & 3) != 2))) {
          composer.skipToGroupEnd();
          return Unit.INSTANCE;
        }
        // Draws the account icon at size 34, tinted with the empty-photo color.
        Modifier modifier = SizeModifiers.size(BaseModifier.INSTANCE, 34.0f);
        IconViews.Icon(ResourceResolversKt.painter(R.drawable.ic_account, composer, 0), null, modifier, AppHelpers.colorOf(composer, R.color.personal_account_empty_photo_icon_tint), composer, 56, 0);
        return Unit.INSTANCE;
      }
      case 20: {
        return (PlaybackViewModel)new ViewModelLookup(((Fragment)p1), new DiViewModelFactory(((BindingDI)p0).getDi(), 4)).get(PlaybackViewModel.class);
      }
      case 21: {
        // For example, 3 gives Paragraph-3.
        return "Paragraph-" + ((Integer)p0).intValue();
      }
      case 22: {
        Composer composer = (Composer)p0;
        ((Integer)p1).intValue();
        UiHelpers.Section(composer, ComposeFlags.changedFlags(1));
        return Unit.INSTANCE;
      }
      case 23: {
        Composer composer = (Composer)p0;
        ((Integer)p1).intValue();
        ReadersSettingsKt.BackgroundColorSetting(composer, ComposeFlags.changedFlags(1));
        return Unit.INSTANCE;
      }
      case 24: {
        Composer composer = (Composer)p0;
        ((Integer)p1).intValue();
        ReadersSettingsKt.AvatarsSetting(composer, ComposeFlags.changedFlags(1));
        return Unit.INSTANCE;
      }
      case 25: {
        Composer composer = (Composer)p0;
        ((Integer)p1).intValue();
        ReadersSettingsKt.FontSizeSetting(composer, ComposeFlags.changedFlags(1));
        return Unit.INSTANCE;
      }
      case 26: {
        Composer composer = (Composer)p0;
        ((Integer)p1).intValue();
        ReadersSettingsKt.ReadingModeSetting(composer, ComposeFlags.changedFlags(1));
        return Unit.INSTANCE;
      }
      case 27: {
        // Increments the value; for example, 4 gives 5.
        return ((Integer)p0).intValue() + 1;
      }
      case 28: {
        // Saves every live registry of the holder into savedStates, then returns that map, or null
        // if it ends up empty.
        SaveStateHolder holder = (SaveStateHolder)p1;
        Map savedStates = holder.savedStates;
        androidx.collection.MutableScatterMap registries = holder.registries;
        Object[] keys = registries.keys;
        Object[] values = registries.values;
        long[] metadata = registries.metadata;
        // lastGroup indexes the final metadata group. A metadata array shorter than 2 means there
        // are no groups to scan.
        int lastGroup = metadata.length - 2;
        if(lastGroup >= 0) {
          int groupIndex = 0;
          do {
            long group = metadata[groupIndex];
            // Only groups that hold at least one occupied slot are scanned.
            if((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
              // The final group scans 7 slots and every other group scans 8. When groupIndex
              // equals lastGroup the difference is 0, and ~0 >>> 31 is 1, giving 7. A negative
              // difference inverts to a non-negative number, giving 8.
              int slotCount = 8 - (~(groupIndex - lastGroup) >>> 31);
              for(int slot = 0; slot < slotCount; ++slot) {
                // A control byte below 128 marks a full slot. The group is shifted one byte per
                // slot so the next slot's byte comes into place.
                if((0xFFL & group) < 128L) {
                  // The slot index is the group times 8 plus the slot; for example, group 2 slot 3
                  // gives 19.
                  int index = (groupIndex << 3) + slot;
                  Object key = keys[index];
                  Map map = ((StateRegistry)values[index]).performSave();
                  // An empty save removes any stale entry for that key instead of storing an empty
                  // map.
                  if(map.isEmpty()) {
                    savedStates.remove(key);
                  }
                  else {
                    savedStates.put(key, map);
                  }
                }
                group >>= 8;
              }
              // A group with fewer than 8 slots is the last one, so scanning stops.
              if(slotCount != 8) {
                break;
              }
            }
            if(groupIndex == lastGroup) {
              break;
            }
            ++groupIndex;
          }
          while(true);
        }
        return !savedStates.isEmpty() ? savedStates : noValue;
      }
      default: {
        // Unknown ids return p1 unchanged.
        return p1;
      }
    }
  }
}
