/*
 * A RecyclerView adapter for a chat list kept newest-first in messages, where each ChatItem wraps
 * either a ChatMessage or a Date used as a day header. addMessage inserts at index 0 and adds a
 * header when the day changes. getItemViewType maps each item to a numeric code, and
 * onCreateViewHolder turns that code back into a holder through viewHolderFactory. A negative code
 * means the current user sent the message. onBindViewHolder attaches click, long-click and extra
 * per-view listeners before binding the item's value.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class ChatAdapter extends RecyclerView.Adapter {
  /**
   * Index 0 is the newest entry, so every insert at 0 shifts all existing positions by the number
   * of rows added.
   */
  public ArrayList messages;
  public HolderFactory viewHolderFactory;
  public String currentUserId;
  public ChatAdapterListener callback;
  public HolderCallbacks holderCallbacks;
  /**
   * Keyed by view id; onBindViewHolder looks up each key in a message row and attaches a listener
   * to any view it finds.
   */
  public SparseArray extraClickViewIds;
  /**
   * Optional; when null, addMessage skips scrolling.
   */
  public LinearLayoutManager layoutManager;
  public StoryFragment messageClickListener;

  public final void addMessage(ChatMessage message, boolean scrollDown) {
    Date now = new Date();

    boolean firstDateAdded = false;
    ArrayList messages = this.messages;

    // The day change is checked only when the newest item is a message. An empty list, or a date
    // on top, always gets a fresh header.
    if (messages.size() > 0 && ((ChatItem) messages.get(0)).value instanceof ChatMessage) {
      ChatMessage last = (ChatMessage) ((ChatItem) messages.get(0)).value;
      Date nowDate = new Date();

      Calendar lastCal = Calendar.getInstance();
      // With no header found, the fallback is now, so sameDay comes out true and no header is
      // added.
      Date lastDate = now;
      // Scans from the newest end, so it finds the header of the most recent day group.
      for (int i = 0; i < messages.size(); ++i) {
        if (((ChatItem) messages.get(i)).value instanceof Date) {
          lastDate = (Date) ((ChatItem) messages.get(i)).value;
          break;
        }
      }
      lastCal.setTime(lastDate);
      Calendar nowCal = Calendar.getInstance();
      nowCal.setTime(nowDate);
      // Calendar fields 0, 1 and 6 are ERA, YEAR and DAY_OF_YEAR. A header from 23:59 yesterday
      // differs in DAY_OF_YEAR from now, so a new header is inserted.
      boolean sameDay =
          lastCal.get(0) == nowCal.get(0)
              && lastCal.get(1) == nowCal.get(1)
              && lastCal.get(6) == nowCal.get(6);

      if (!sameDay) {
        // The header goes in first, so the message added next at 0 ends up at index 0 with the
        // header at index 1.
        messages.add(0, new ChatItem(new Date()));
        firstDateAdded = true;
      }
    } else {
      messages.add(0, new ChatItem(new Date()));
      firstDateAdded = true;
    }

    messages.add(0, new ChatItem(message));
    // With a new header the inserted range is two rows starting at 0, covering the message and the
    // header; otherwise it is one row.
    notifyItemRangeInserted(0, firstDateAdded ? 2 : 1);

    LinearLayoutManager manager = this.layoutManager;
    // Position 0 holds the newest message.
    if (manager != null && scrollDown) manager.scrollToPosition(0);
  }

  public final void updateMessage(ChatMessage newMessage) {
    // The text field serves as the match key. The first match from the newest end is replaced, and
    // if nothing matches, the list and the view are left untouched.
    String id = newMessage.text;
    int updatedMessagePosition = -1;
    ArrayList messages = this.messages;

    for (int i = 0; i < messages.size(); ++i) {
      Object item = ((ChatItem) messages.get(i)).value;
      if (item instanceof ChatMessage && ((ChatMessage) item).text.contentEquals(id)) {
        updatedMessagePosition = i;
        break;
      }
    }

    if (updatedMessagePosition >= 0) {
      // The item is replaced with a new ChatItem, and only that row is rebound.
      messages.set(updatedMessagePosition, new ChatItem(newMessage));
      notifyItemChanged(updatedMessagePosition);
    }
  }

  @Override
  public final int getItemCount() {
    return this.messages.size();
  }

  @Override
  public final int getItemViewType(int position) {
    HolderFactory factory = this.viewHolderFactory;
    Object item = ((ChatItem) this.messages.get(position)).value;
    String currentUserId = this.currentUserId;
    factory.getClass();
    int viewType;
    boolean isSender = false;
    if (item instanceof ChatMessage) {
      ChatMessage message = (ChatMessage) item;
      // Compares the message's listenerInfo.id with the current user; a match negates the final
      // code.
      isSender = ((String) message.listenerInfo.id).contentEquals(currentUserId);
      ArrayList contentChecks = (ArrayList) factory.contentTypes;
      boolean isMessage = message instanceof ChatMessage;

      resolve:
      {
        // A message whose attachment carries an image resolves to 132 before any custom type is
        // checked.
        if (isMessage) {
          Attachment attachment = message.source.attachment;
          if ((attachment != null ? attachment.image : null) != null) {
            viewType = 132;
            break resolve;
          }
        }
        if (isMessage) {
          // Every configured content type needs a contentChecker; without one, the method logs an
          // error and returns 0 for the row.
          for (int i = 0; i < contentChecks.size(); ++i) {
            ContentTypeConfig contentType = (ContentTypeConfig) contentChecks.get(i);
            if (factory.contentChecker == null) {
              LogHolder.Log2.error("ContentChecker cannot be null when using custom content types!");
              return 0;
            }
            MessageKind kind = message.kind;
            // Custom content type matched for this message kind
            if ((kind == null ? -1 : k52.$SwitchMap$unnamed$ue9[kind.ordinal()]) == 1) {
              viewType = 1;
              break resolve;
            }
          }
        }
        // Any other message gets the plain text code 131; non-message items, i.e. headers, get
        // 130.
        viewType = 131;
      }
    } else {
      viewType = 130;
    }

    // Example: an image sent by the current user resolves to 132 and returns -132, which
    // onCreateViewHolder maps to outgoingImageConfig.
    return isSender ? viewType * -1 : viewType;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    BindableViewHolder viewHolder = (BindableViewHolder) holder;
    ChatItem viewItem = (ChatItem) this.messages.get(position);
    HolderFactory factory = this.viewHolderFactory;
    Object item = viewItem.value;
    StoryFragment messageClickListener = this.messageClickListener;

    // Both item listeners capture this row's ChatItem, so a click reports the item bound at this
    // moment.
    ClickDispatcher clickVariantOnItem = new ClickDispatcher(8, this, viewItem);
    ItemLongClickListener clickLongOnItem = new ItemLongClickListener(this, viewItem);
    SparseArray clickListeners = this.extraClickViewIds;

    factory.getClass();
    if (item instanceof ChatMessage) {
      MessageViewHolder messageHolder = (MessageViewHolder) holder;
      messageHolder.getClass();
      messageHolder.messageClickListener = messageClickListener;
      holder.itemView.setOnLongClickListener(clickLongOnItem);
      holder.itemView.setOnClickListener(clickVariantOnItem);

      // Only ids present in this row's layout get a listener, since findViewById returns null for
      // the others.
      for (int i = 0; i < clickListeners.size(); ++i) {
        int id = clickListeners.keyAt(i);
        View view = holder.itemView.findViewById(id);
        if (view != null) {
          view.setOnClickListener(new ExtraViewClickListener(clickListeners, id, view, item));
        }
      }
    } else if (item instanceof Date) {
      ((DateHeaderViewHolder) holder).getClass();
    }

    // Both message and date rows end by binding the raw wrapped value.
    viewHolder.bind(item);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    HolderFactory factory = this.viewHolderFactory;
    HolderCallbacks holderCallbacks = this.holderCallbacks;

    // The fixed codes mirror getItemViewType: 130 for a date, ±131 for text and ±132 for an image,
    // with negative codes for the current user's messages.
    switch (viewType) {
      case 130:
        {
          return HolderFactory.createHolder(
              parent, factory.dateLayoutId, (Class) factory.dateHolderClass, holderCallbacks);
        }
      case -131:
        {
          return HolderFactory.createConfiguredHolder(
              parent, factory.outgoingTextConfig, holderCallbacks);
        }
      case -132:
        {
          return HolderFactory.createConfiguredHolder(
              parent, factory.outgoingImageConfig, holderCallbacks);
        }
      case 131:
        {
          return HolderFactory.createConfiguredHolder(
              parent, factory.incomingTextConfig, holderCallbacks);
        }
      case 132:
        {
          return HolderFactory.createConfiguredHolder(
              parent, factory.incomingImageConfig, holderCallbacks);
        }
      default:
        break;
    }

    Iterable<ContentTypeConfig> contentTypes = (Iterable) factory.contentTypes;

    for (ContentTypeConfig contentType : contentTypes) {
      // Custom types use code 1 or -1. The first configured type builds the holder, using its
      // incoming config for a positive code and its outgoing config for a negative one.
      if (Math.abs(1) == Math.abs(viewType)) {
        if (viewType > 0) {
          HolderConfig info = contentType.incomingConfig;
          return HolderFactory.createHolder(
              parent, info.layoutId, (Class) info.holderClass, holderCallbacks);
        }

        HolderConfig info = contentType.outgoingConfig;
        return HolderFactory.createHolder(
            parent, info.layoutId, (Class) info.holderClass, holderCallbacks);
      }
    }

    // Any other code, such as 0, logs the failure and yields null.
    LogHolder.Log2.fail("Wrong message view type. Please, report this issue on GitHub with full stacktrace in description.");
    return null;
  }
}
