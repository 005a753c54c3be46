/*
 * Shows a vertical list of shelves and picks one of three row layouts from each shelf's id: a
 * promo carousel, a bestsellers section or a generic horizontal shelf. getItemViewType maps ids to
 * types 0, 2 and 1, onCreateViewHolder inflates the holder for that type, and onBindViewHolder
 * pushes the shelf's items into that holder's nested adapter. The shelves list alone drives item
 * count, ids and types.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fenbenor.me.R
import fenbenor.me.framework.Shelve

class ShelvesAdapter(
    val owner: ShelvesOwner,
    val dataSource: SharedDataStore,
    val callbacks: LambdaDispatcher2
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val carousel = CarouselState(dataSource, callbacks)

    /**
     * Assigning a new list does not notify the adapter by itself, and every position indexes
     * straight into this list, so callers must notify after replacing it.
     */
    var shelves: List<Shelve> = emptyList()

    init {
        // Stable ids come from getItemId, so shelf ids need distinct hash codes; two ids with
        // equal hash codes would share one item id.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return shelves.size
    }

    override fun getItemId(position: Int): Long {
        // Widened from the id's Int hash code, so the result always stays within the Int range.
        return shelves[position].id.hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        val shelve = shelves[position]
        // Only the exact ids "promotion" and "bestsellers" get their own layouts; every other id
        // uses type 1, the shelf layout.
        return when(shelve.id) {
            "promotion" -> 0
            "bestsellers" -> 2
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val shelve = shelves[position]
        when (holder) {
            is PromoHolder -> {
                val binding = holder.promo

                // lazy initialisation
                if (binding.adapter == null) {
                    // Setup runs only on a promo holder's first bind, while its adapter is still
                    // null; later binds only submit items. Setup fixes the nested recycler's
                    // height from promo_height, attaches a PromoAdapter, and posts the runnable on
                    // a main-looper handler after 5000 ms. The handler and the runnable are both
                    // stored on the holder's carousel.
                    with(binding.sectionBinding.recycler) {
                        layoutParams = layoutParams.apply {
                            height = context.resources.getDimensionPixelSize(R.dimen.promo_height)
                        }
                    }
                    binding.adapter =
                        PromoAdapter(binding.dataStore, LambdaDispatcher2(binding.carousel, 5))
                    binding.sectionBinding.recycler.adapter = binding.adapter
                    val handler = Handler(Looper.getMainLooper())
                    binding.carousel.handler = handler
                    val runnable = PushDataRunnable(0, binding, binding.carousel)
                    binding.carousel.scrollRunnable = runnable
                    handler.postDelayed(runnable, 5000)
                }

                // Runs on every bind, so a recycled promo holder shows the current shelf's items.
                binding.adapter?.submitList(shelve.items)
            }
            is BestsellersHolder -> {
                val binding = holder.binding

                (binding.title as TextView).text = shelve.title ?: ""

                // A null title becomes empty text. The nested adapter takes the shelf's items
                // directly and is fully refreshed with notifyDataSetChanged.
                with(holder.adapter) {
                    this.items = shelve.items
                    notifyDataSetChanged()
                }
            }
            is ShelfHolder -> {
                val binding = holder.binding
                val recyclerView = binding.recycler as RecyclerView
                // Sets the owner, reached through the holder's parentAdapter, as the nested
                // adapter on every bind; it receives the items through submitList at the end.
                recyclerView.adapter = holder.parentAdapter.owner
                val oldDecoration = holder.decoration
                // Removing the previous decoration first keeps a recycled holder from stacking one
                // more decoration on each bind.
                if (oldDecoration != null) {
                    recyclerView.removeItemDecoration(oldDecoration)
                }
                val marginBetweenRows = recyclerView.context.resources.getDimensionPixelSize(
                    R.dimen.showcase_margin_between_rows2
                )
                val marginBottom = recyclerView.context.resources.getDimensionPixelSize(
                    R.dimen.showcase_bottom_margin2
                )
                // The width check and two dimension margins configure the decoration; its last
                // argument is always false here.
                val isFreeWidth = recyclerView.context.isWiderThan500dp()
                val decoration = ShowcaseDecoration(
                    marginBetweenRows,
                    marginBottom,
                    isFreeWidth,
                    false
                )
                holder.decoration = decoration
                recyclerView.addItemDecoration(decoration)
                recyclerView.setViewCentered()
                (binding.title as TextView).text = shelve.title ?: ""
                holder.parentAdapter.owner.submitList(shelve.items)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Types 1 and any unexpected value both produce a ShelfHolder, so an unknown type never
        // fails here.
        return when (viewType) {
            0 -> {
                // promo
                val binding = PromoSectionBinding.inflate(LayoutInflater.from(parent.context), parent)
                PromoHolder(
                    this,
                    binding,
                    dataSource
                )
            }
            1 -> {
                // shelves
                val view = ShelfBinding.inflate(LayoutInflater.from(parent.context), parent)
                ShelfHolder(this, view)
            }
            // The bestsellers layout is inflated without attaching it to the parent, and its two
            // child views are looked up by id. The recycler is checked first, then the title, and
            // a missing view throws a NullPointerException that names its resource.
            2 -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_bestsellers_section, parent, false)
                val recycler = ViewLookup.findChildViewById(R.id.bestsellers_recycler, view) as RecyclerView?
                if (recycler != null) {
                    val root = view as LinearLayout
                    val titleView = ViewLookup.findChildViewById(R.id.bestsellers_title, view) as TextView?
                    if (titleView != null) {
                        val binding = BestsellersBinding(5, titleView, root, recycler)
                        BestsellersHolder(this, binding)
                    } else {
                        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.bestsellers_title)))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.bestsellers_recycler)))
                }
            }
            else -> {
                // shelves
                val view = ShelfBinding.inflate(LayoutInflater.from(parent.context), parent)
                ShelfHolder(this, view)
            }
        }
    }
}
